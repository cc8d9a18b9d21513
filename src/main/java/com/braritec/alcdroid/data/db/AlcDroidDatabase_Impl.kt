/*
 * Implements AlcDroidDatabase over six tables (drinks, presets, reminders, logged_days,
 * bac_effects, context_tags). It supplies an open delegate that creates, drops and validates those
 * tables, plus the change tracker, table clearing, converter lookup and lazily built DAO
 * instances. The column lists appear twice, as SQL in createAllTables and as ColumnSpec maps in
 * onValidateSchema, and both have to match what MIGRATION_9_10 in Migrations.kt produces. The six
 * table names are repeated in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a renamed or added table has to be changed in
 * every one of them.
 */
package com.braritec.alcdroid.data.db

import com.braritec.alcdroid.data.db.dao.BacEffectDao
import com.braritec.alcdroid.data.db.dao.BacEffectDao_Impl
import com.braritec.alcdroid.data.db.dao.ContextTagDao
import com.braritec.alcdroid.data.db.dao.ContextTagDao_Impl
import com.braritec.alcdroid.data.db.dao.DrinkDao
import com.braritec.alcdroid.data.db.dao.DrinkDao_Impl
import com.braritec.alcdroid.data.db.dao.LoggedDayDao
import com.braritec.alcdroid.data.db.dao.LoggedDayDao_Impl
import com.braritec.alcdroid.data.db.dao.PresetDao
import com.braritec.alcdroid.data.db.dao.PresetDao_Impl
import com.braritec.alcdroid.data.db.dao.ReminderDao
import com.braritec.alcdroid.data.db.dao.ReminderDao_Impl
import kotlin.reflect.KClass
import unnamed.ColumnSpec
import unnamed.DbConnection
import unnamed.MigrationHooks
import unnamed.OpenDelegate
import unnamed.SchemaMigration
import unnamed.SqlExecutor
import unnamed.TableChangeTracker
import unnamed.TableSpec
import unnamed.TableSpecReader
import unnamed.ValidationResult

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AlcDroidDatabase_Impl : AlcDroidDatabase() {
  /**
   * Each DAO field below is built on the first call to its accessor at the end of the class and
   * then reused. Kotlin's default lazy is synchronized, so concurrent first calls still produce
   * one instance per database object. Every DAO is constructed with this database itself.
   */
  private val _drinkDao: Lazy<DrinkDao> = lazy {
    DrinkDao_Impl(this)
  }

  private val _presetDao: Lazy<PresetDao> = lazy {
    PresetDao_Impl(this)
  }

  private val _reminderDao: Lazy<ReminderDao> = lazy {
    ReminderDao_Impl(this)
  }

  private val _loggedDayDao: Lazy<LoggedDayDao> = lazy {
    LoggedDayDao_Impl(this)
  }

  private val _bacEffectDao: Lazy<BacEffectDao> = lazy {
    BacEffectDao_Impl(this)
  }

  private val _contextTagDao: Lazy<ContextTagDao> = lazy {
    ContextTagDao_Impl(this)
  }

  /**
   * Returns a new delegate object on each call. The delegate bundles the create, drop, open,
   * migrate and validate callbacks for the six tables.
   */
  public override fun createOpenDelegate(): OpenDelegate {
    // The first and third constructor arguments are strings passed through unchanged. Only the
    // first is reused, as the value createAllTables writes into room_master_table, so the two must
    // be changed together. The 12 equals the target version of MIGRATION_10_12 and
    // MIGRATION_11_12.
    val _openDelegate: OpenDelegate = object : OpenDelegate(
        "3aa67b09aa27687fe8250a190763b142", 12, "7df13fd2b8214721c5800063a9cd2d30") {
      // Every statement uses IF NOT EXISTS, so running this on a file that already holds some of
      // the tables does not fail. Each column list must match its ColumnSpec map in
      // onValidateSchema one for one.
      public override fun createAllTables(connection: DbConnection) {
        SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `drinks` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `volume` REAL NOT NULL, `percent` REAL NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `delay` INTEGER NOT NULL, `kcal` REAL NOT NULL, `cost` REAL NOT NULL, `context_tags` TEXT NOT NULL, `preset_id` INTEGER NOT NULL DEFAULT -1)", connection)
        SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `presets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `volume` TEXT NOT NULL, `percent` TEXT NOT NULL, `kcal` TEXT NOT NULL, `cost` TEXT NOT NULL, `duration` INTEGER NOT NULL)", connection)
        SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `reminders` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `message` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `custom` INTEGER NOT NULL, `date` INTEGER NOT NULL, `repeat_after_minutes` INTEGER NOT NULL, `repeat_until` INTEGER NOT NULL)", connection)
        SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `logged_days` (`date` INTEGER NOT NULL, `bac` REAL NOT NULL, `comment` TEXT, PRIMARY KEY(`date`))", connection)
        SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `bac_effects` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT NOT NULL, `bac_from` REAL NOT NULL, `bac_to` REAL NOT NULL, `color` INTEGER NOT NULL)", connection)
        SqlExecutor.execute("CREATE TABLE IF NOT EXISTS `context_tags` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, `color` INTEGER NOT NULL)", connection)
        SqlExecutor.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection)
        // INSERT OR REPLACE keeps a single row with id 42, so running this again overwrites the
        // stored hash instead of adding a second row.
        SqlExecutor.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3aa67b09aa27687fe8250a190763b142')", connection)
      }

      // Drops only the six entity tables. room_master_table is left in place.
      public override fun dropAllTables(connection: DbConnection) {
        SqlExecutor.execute("DROP TABLE IF EXISTS `drinks`", connection)
        SqlExecutor.execute("DROP TABLE IF EXISTS `presets`", connection)
        SqlExecutor.execute("DROP TABLE IF EXISTS `reminders`", connection)
        SqlExecutor.execute("DROP TABLE IF EXISTS `logged_days`", connection)
        SqlExecutor.execute("DROP TABLE IF EXISTS `bac_effects`", connection)
        SqlExecutor.execute("DROP TABLE IF EXISTS `context_tags`", connection)
      }

      // Intentionally empty: nothing runs after the tables are first created.
      public override fun onCreate(connection: DbConnection): Unit {
      }

      // Starts change tracking on this connection every time the file is opened.
      public override fun onOpen(connection: DbConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs MigrationHooks.beforeMigrate on the connection before migration. The matching
      // onPostMigrate below does nothing afterwards.
      public override fun onPreMigrate(connection: DbConnection): Unit {
        MigrationHooks.beforeMigrate(connection)
      }

      public override fun onPostMigrate(connection: DbConnection): Unit {
      }

      // Checks the tables in the fixed order drinks, presets, reminders, logged_days, bac_effects,
      // context_tags. For each one it builds the expected spec, reads the actual one and compares
      // them with equals. It returns at the first mismatch, so later tables go unchecked and the
      // message names only that table.
      public override fun onValidateSchema(connection: DbConnection): ValidationResult {
        val _columnsDrinks: MutableMap<String, ColumnSpec> = mutableMapOf()
        // The first ColumnSpec argument is 1 only for each table's key column (_id here, date in
        // logged_days) and 0 elsewhere. The last argument is true for every NOT NULL column of
        // createAllTables.
        _columnsDrinks.put("_id", ColumnSpec(1, 1, "_id", "INTEGER", null, true))
        _columnsDrinks.put("icon_id", ColumnSpec(0, 1, "icon_id", "INTEGER", null, true))
        _columnsDrinks.put("name", ColumnSpec(0, 1, "name", "TEXT", null, true))
        _columnsDrinks.put("volume", ColumnSpec(0, 1, "volume", "REAL", null, true))
        _columnsDrinks.put("percent", ColumnSpec(0, 1, "percent", "REAL", null, true))
        _columnsDrinks.put("start_time", ColumnSpec(0, 1, "start_time", "INTEGER", null, true))
        _columnsDrinks.put("end_time", ColumnSpec(0, 1, "end_time", "INTEGER", null, true))
        _columnsDrinks.put("delay", ColumnSpec(0, 1, "delay", "INTEGER", null, true))
        _columnsDrinks.put("kcal", ColumnSpec(0, 1, "kcal", "REAL", null, true))
        _columnsDrinks.put("cost", ColumnSpec(0, 1, "cost", "REAL", null, true))
        _columnsDrinks.put("context_tags", ColumnSpec(0, 1, "context_tags", "TEXT", null, true))
        // The default is given as the text "-1", mirroring DEFAULT -1 in createAllTables and in
        // drinks_new of MIGRATION_9_10.
        _columnsDrinks.put("preset_id", ColumnSpec(0, 1, "preset_id", "INTEGER", "-1", true))
        val _infoDrinks: TableSpec = TableSpec("drinks", _columnsDrinks, mutableSetOf(), mutableSetOf())
        // Example: a drinks table read without preset_id differs from _infoDrinks. The method then
        // returns false with "drinks(com.braritec.alcdroid.data.db.entity.DrinkEntity)" followed
        // by both specs, and presets is never read.
        val _existingDrinks: TableSpec = TableSpecReader.read("drinks", connection)
        if (!_infoDrinks.equals(_existingDrinks)) {
          return ValidationResult(false,
              "drinks(com.braritec.alcdroid.data.db.entity.DrinkEntity).\n Expected:\n${_infoDrinks}\n Found:\n${_existingDrinks}")
        }
        val _columnsPresets: MutableMap<String, ColumnSpec> = mutableMapOf()
        _columnsPresets.put("_id", ColumnSpec(1, 1, "_id", "INTEGER", null, true))
        _columnsPresets.put("icon_id", ColumnSpec(0, 1, "icon_id", "INTEGER", null, true))
        _columnsPresets.put("name", ColumnSpec(0, 1, "name", "TEXT", null, true))
        // Unlike in drinks, volume, percent, kcal and cost are TEXT here, which is why
        // MIGRATION_9_10 fills their gaps with '' rather than numbers.
        _columnsPresets.put("volume", ColumnSpec(0, 1, "volume", "TEXT", null, true))
        _columnsPresets.put("percent", ColumnSpec(0, 1, "percent", "TEXT", null, true))
        _columnsPresets.put("kcal", ColumnSpec(0, 1, "kcal", "TEXT", null, true))
        _columnsPresets.put("cost", ColumnSpec(0, 1, "cost", "TEXT", null, true))
        _columnsPresets.put("duration", ColumnSpec(0, 1, "duration", "INTEGER", null, true))
        val _infoPresets: TableSpec = TableSpec("presets", _columnsPresets, mutableSetOf(), mutableSetOf())
        val _existingPresets: TableSpec = TableSpecReader.read("presets", connection)
        if (!_infoPresets.equals(_existingPresets)) {
          return ValidationResult(false,
              "presets(com.braritec.alcdroid.data.db.entity.PresetEntity).\n Expected:\n${_infoPresets}\n Found:\n${_existingPresets}")
        }
        val _columnsReminders: MutableMap<String, ColumnSpec> = mutableMapOf()
        _columnsReminders.put("_id", ColumnSpec(1, 1, "_id", "INTEGER", null, true))
        _columnsReminders.put("name", ColumnSpec(0, 1, "name", "TEXT", null, true))
        _columnsReminders.put("message", ColumnSpec(0, 1, "message", "TEXT", null, true))
        _columnsReminders.put("enabled", ColumnSpec(0, 1, "enabled", "INTEGER", null, true))
        _columnsReminders.put("custom", ColumnSpec(0, 1, "custom", "INTEGER", null, true))
        _columnsReminders.put("date", ColumnSpec(0, 1, "date", "INTEGER", null, true))
        _columnsReminders.put("repeat_after_minutes", ColumnSpec(0, 1, "repeat_after_minutes", "INTEGER", null, true))
        _columnsReminders.put("repeat_until", ColumnSpec(0, 1, "repeat_until", "INTEGER", null, true))
        val _infoReminders: TableSpec = TableSpec("reminders", _columnsReminders, mutableSetOf(),
            mutableSetOf())
        val _existingReminders: TableSpec = TableSpecReader.read("reminders", connection)
        if (!_infoReminders.equals(_existingReminders)) {
          return ValidationResult(false,
              "reminders(com.braritec.alcdroid.data.db.entity.ReminderEntity).\n Expected:\n${_infoReminders}\n Found:\n${_existingReminders}")
        }
        val _columnsLoggedDays: MutableMap<String, ColumnSpec> = mutableMapOf()
        // date is the key of logged_days, so it carries the 1 that _id carries in the other
        // tables.
        _columnsLoggedDays.put("date", ColumnSpec(1, 1, "date", "INTEGER", null, true))
        _columnsLoggedDays.put("bac", ColumnSpec(0, 1, "bac", "REAL", null, true))
        // comment is the only column expected to allow NULL, matching the bare TEXT in
        // createAllTables and the uncoalesced copy in MIGRATION_9_10.
        _columnsLoggedDays.put("comment", ColumnSpec(0, 1, "comment", "TEXT", null, false))
        val _infoLoggedDays: TableSpec = TableSpec("logged_days", _columnsLoggedDays, mutableSetOf(),
            mutableSetOf())
        val _existingLoggedDays: TableSpec = TableSpecReader.read("logged_days", connection)
        if (!_infoLoggedDays.equals(_existingLoggedDays)) {
          return ValidationResult(false,
              "logged_days(com.braritec.alcdroid.data.db.entity.LoggedDayEntity).\n Expected:\n${_infoLoggedDays}\n Found:\n${_existingLoggedDays}")
        }
        val _columnsBacEffects: MutableMap<String, ColumnSpec> = mutableMapOf()
        _columnsBacEffects.put("_id", ColumnSpec(1, 1, "_id", "INTEGER", null, true))
        _columnsBacEffects.put("description", ColumnSpec(0, 1, "description", "TEXT", null, true))
        _columnsBacEffects.put("bac_from", ColumnSpec(0, 1, "bac_from", "REAL", null, true))
        _columnsBacEffects.put("bac_to", ColumnSpec(0, 1, "bac_to", "REAL", null, true))
        _columnsBacEffects.put("color", ColumnSpec(0, 1, "color", "INTEGER", null, true))
        val _infoBacEffects: TableSpec = TableSpec("bac_effects", _columnsBacEffects, mutableSetOf(),
            mutableSetOf())
        val _existingBacEffects: TableSpec = TableSpecReader.read("bac_effects", connection)
        if (!_infoBacEffects.equals(_existingBacEffects)) {
          return ValidationResult(false,
              "bac_effects(com.braritec.alcdroid.data.db.entity.BacEffectEntity).\n Expected:\n${_infoBacEffects}\n Found:\n${_existingBacEffects}")
        }
        // context_tags is checked last. For an upgraded file it exists only because MIGRATION_9_10
        // creates it.
        val _columnsContextTags: MutableMap<String, ColumnSpec> = mutableMapOf()
        _columnsContextTags.put("_id", ColumnSpec(1, 1, "_id", "INTEGER", null, true))
        _columnsContextTags.put("label", ColumnSpec(0, 1, "label", "TEXT", null, true))
        _columnsContextTags.put("sort_order", ColumnSpec(0, 1, "sort_order", "INTEGER", null, true))
        _columnsContextTags.put("color", ColumnSpec(0, 1, "color", "INTEGER", null, true))
        val _infoContextTags: TableSpec = TableSpec("context_tags", _columnsContextTags,
            mutableSetOf(), mutableSetOf())
        val _existingContextTags: TableSpec = TableSpecReader.read("context_tags", connection)
        if (!_infoContextTags.equals(_existingContextTags)) {
          return ValidationResult(false,
              "context_tags(com.braritec.alcdroid.data.db.entity.ContextTagEntity).\n Expected:\n${_infoContextTags}\n Found:\n${_existingContextTags}")
        }
        // Reached only when all six tables matched their expected specs.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Both maps are empty, so no shadow or view tables are registered. Only the six named tables are
   * handed to the tracker.
   */
  public override fun createInvalidationTracker(): TableChangeTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return TableChangeTracker(this, _shadowTablesMap, _viewTables, "drinks", "presets", "reminders",
        "logged_days", "bac_effects", "context_tags")
  }

  /**
   * Passes the same six names to performClear. The false flag is forwarded unchanged.
   */
  public override fun clearAllTables() {
    super.performClear(false, "drinks", "presets", "reminders", "logged_days", "bac_effects",
        "context_tags")
  }

  /**
   * Builds one entry per DAO interface, each list taken from that implementation's own
   * getRequiredConverters.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(DrinkDao::class, DrinkDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PresetDao::class, PresetDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ReminderDao::class, ReminderDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LoggedDayDao::class, LoggedDayDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BacEffectDao::class, BacEffectDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ContextTagDao::class,
        ContextTagDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so no auto-migration spec classes are requested.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<*>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<*>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Ignores autoMigrationSpecs and returns an empty list.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<*>, Any>):
      List<SchemaMigration> {
    val _autoMigrations: MutableList<SchemaMigration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns its lazily built instance, so repeated calls yield the same object.
   */
  public override fun drinkDao(): DrinkDao = _drinkDao.value

  public override fun presetDao(): PresetDao = _presetDao.value

  public override fun reminderDao(): ReminderDao = _reminderDao.value

  public override fun loggedDayDao(): LoggedDayDao = _loggedDayDao.value

  public override fun bacEffectDao(): BacEffectDao = _bacEffectDao.value

  public override fun contextTagDao(): ContextTagDao = _contextTagDao.value
}
