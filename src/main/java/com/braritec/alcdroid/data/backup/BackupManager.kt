package com.braritec.alcdroid.data.backup

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.Log
import com.braritec.alcdroid.data.db.AlcDroidDatabase
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.data.repository.DrinkRepository
import com.braritec.alcdroid.data.repository.LoggedDayRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.data.settings.Units
import com.braritec.alcdroid.domain.bac.BacUseCase
import com.braritec.alcdroid.domain.bac.StomachState
import com.braritec.alcdroid.work.AchievementRecalcWorker
import com.braritec.alcdroid.work.BacNotificationWorker
import com.braritec.alcdroid.work.PeakBacRecalcWorker
import com.braritec.alcdroid.work.WidgetRefreshWorker
import java.io.ByteArrayInputStream
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Private at top level, this tag is visible only inside BackupManager.kt.
 */
private const val TAG = "BackupManager"

@Singleton
class BackupManager @Inject constructor(
    @ApplicationContext internal val context: Context,
    private val prefs: AppPreferences,
    internal val drinkRepository: DrinkRepository,
    private val loggedDayRepository: LoggedDayRepository,
    private val bacUseCase: BacUseCase,
    private val database: AlcDroidDatabase,
) {
    companion object {
        /**
         * The live database file under getDatabasePath. Export and inspect read this file
         * directly.
         */
        const val DB_NAME = "alcdroid"
        /** Full backup file suffix (full SQLite DB with prefs/settings). */
        const val BACKUP_EXTENSION = ".alcotrack.db"

        /**
         * Names have minute resolution, so two backups in the same minute get the same name.
         */
        fun generateBackupFileName(): String =
            "backup_${SimpleDateFormat("yyyy-MM-dd_HH-mm", Locale.getDefault()).format(Date())}$BACKUP_EXTENSION"

        fun generateAutomaticBackupFileName(): String =
            "automatic_backup_${SimpleDateFormat("yyyy-MM-dd_HH-mm", Locale.getDefault()).format(Date())}$BACKUP_EXTENSION"

        // Mapping from legacy stored keys → current AppPreferences keys
        private val keyRemap = mapOf(
            "heightUnit" to "units.height",
            "weightUnit" to "units.weight",
            "volumeUnit" to "units.volume",
            "bacUnit" to "units.bac",
            "energyUnit" to "units.energy",
            "alcoholUnit" to "units.alcohol",
            "currencyUnit" to "units.currency",
            "dayBegins" to "dayBegins_",
            "themeMode" to "theme",
            "weeklyAlcoholGoal" to "goals.weeklyAlcoholG",
            "weeklyDrinkDaysGoal" to "goals.maxDrinkingDaysWeek",
        )
    }

    /**
     * Result of [inspectBackup]: row counts per table in the backup and how many
     * of those rows already exist locally (by primary key).
     */
    data class BackupPreview(
        val tableRows: Map<String, Int>,
        val conflictRows: Map<String, Int>,
        val hasLegacyPrefs: Boolean,
        val hasSettings: Boolean,
        /** Human-readable snapshot from backup preferences, e.g. "56 y · 85 kg · ♂" */
        val settingsSummary: String? = null,
    ) {
        /** True if the backup contains a restorable preferences table (legacy or Room). */
        val canRestoreSettings: Boolean get() = hasLegacyPrefs || hasSettings
    }

    /**
     * Reads a picked file without changing local data. Every failure, including a non-backup file,
     * comes back as Result.failure.
     */
    suspend fun inspectBackup(uri: Uri): Result<BackupPreview> = withContext(Dispatchers.IO) {
        val tempPreview = context.getDatabasePath("import_preview.db")
        var db: SQLiteDatabase? = null
        var currentDb: SQLiteDatabase? = null
        try {
            // SQLiteDatabase opens file paths only, so the picked document is copied into the
            // database directory first. The name differs from the import and export temp files, so
            // those never share a file.
            context.contentResolver.openInputStream(uri)?.use { i ->
                FileOutputStream(tempPreview).use { o -> i.copyTo(o) }
            } ?: throw IOException("Cannot open input stream")

            db = SQLiteDatabase.openDatabase(tempPreview.absolutePath, null, SQLiteDatabase.OPEN_READONLY)

            // Validate
            val tables = mutableSetOf<String>()
            db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null).use { c ->
                while (c.moveToNext()) tables.add(c.getString(0))
            }
            // A file counts as a backup only when it has both drinks and presets. Any other SQLite
            // file ends as Result.failure.
            require(tables.contains("drinks") && tables.contains("presets")) {
                "Not a valid AlcoTrack backup file"
            }

            // Tables we care about, with their primary key column
            val allTables = listOf(
                "drinks" to "_id",
                "presets" to "_id",
                "reminders" to "_id",
                "logged_days" to "date",
                "bac_effects" to "_id",
            )

            // Count rows in each table of the backup file
            val tableRows = mutableMapOf<String, Int>()
            for ((table, _) in allTables) {
                // Tables absent from the backup count as 0 rows. The conflict loop skips those, so
                // it never queries a srcdb table that does not exist.
                tableRows[table] = if (tables.contains(table)) {
                    DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM $table", null).toInt()
                } else 0
            }

            // Count conflicts: rows in backup whose PK already exists locally
            // ATTACH the backup DB and use a single cross-database query
            // Flush WAL so local DB is fully on disk before cross-DB queries
            drinkRepository.checkpoint()
            // A separate read-only connection to the live file hosts the ATTACH, keeping it off
            // Room's connections.
            currentDb = SQLiteDatabase.openDatabase(
                context.getDatabasePath(DB_NAME).absolutePath,
                null,
                SQLiteDatabase.OPEN_READONLY
            )
            // The path is embedded as an SQL string literal, so single quotes are doubled: it's
            // becomes it''s.
            currentDb.execSQL("ATTACH DATABASE '${tempPreview.absolutePath.replace("'", "''")}' AS srcdb")
            val conflictRows = mutableMapOf<String, Int>()
            for ((table, pk) in allTables) {
                val srcRows = tableRows[table] ?: 0
                // Counts local rows whose key also appears in the backup. Those are the rows merge
                // mode keeps instead of the backup's copy.
                conflictRows[table] = if (srcRows > 0) {
                    val sql = "SELECT COUNT(*) FROM $table " +
                            "WHERE $pk IN (SELECT $pk FROM srcdb.$table)"
                    DatabaseUtils.longForQuery(currentDb, sql, null).toInt()
                } else 0
            }
            // Detach so DB is clean for later use
            currentDb.execSQL("DETACH DATABASE srcdb")

            val hasLegacy = tables.contains("prefs")
            val hasSettings = tables.contains("settings")

            // Extract preferences snapshot for display
            val prefsSummary = buildSettingsSummary(db, tables)

            Result.success(
                BackupPreview(
                    tableRows = tableRows,
                    conflictRows = conflictRows,
                    hasLegacyPrefs = hasLegacy,
                    hasSettings = hasSettings,
                    settingsSummary = prefsSummary
                )
            )
        } catch (e: Exception) {
            Result.failure(e)
        } finally {
            // Cleanup runs on success and failure alike. Deleting sidecar files that were never
            // created does nothing.
            db?.close()
            currentDb?.close()
            tempPreview.delete()
            File(tempPreview.absolutePath + "-wal").delete()
            File(tempPreview.absolutePath + "-shm").delete()
        }
    }

    /**
     * Extract a human-readable preferences summary from the backup DB.
     */
    private fun buildSettingsSummary(db: SQLiteDatabase, tables: Set<String>): String? {
        val prefs = mutableMapOf<String, String>()
        try {
            if (tables.contains("settings")) {
                db.rawQuery(
                    "SELECT _key, _value FROM settings WHERE _key IN ('age','weight','gender','units.weight','weightUnit')",
                    null
                ).use { c -> while (c.moveToNext()) prefs[c.getString(0)] = c.getString(1) }
                // The older key weightUnit is copied to units.weight only when that key is
                // missing, so the current name wins.
                prefs["weightUnit"]?.let { prefs.putIfAbsent("units.weight", it) }
            } else if (tables.contains("prefs")) {
                db.query("prefs", null, null, null, null, null, null).use { c ->
                    if (c.moveToFirst()) {
                        // The legacy table holds the whole serialized map in the first column of
                        // its first row.
                        val data = c.getBlob(0)
                        // A blob that fails to deserialize, or is not a map, adds nothing and does
                        // not fail the preview.
                        val obj = try { readLegacyPrefsObject(data) } catch (_: Throwable) { null }
                        (obj as? Map<*, *>)?.forEach { (k, v) ->
                            val key = k as String
                            if (key in listOf("age", "weight", "gender", "weightUnit") && v != null) {
                                prefs[key] = v.toString()
                            }
                        }
                    }
                }
            }
        } catch (_: Exception) {
            // A query failure drops only the summary. The preview itself still succeeds.
            return null
        }
        return try {
            val unit = prefs["units.weight"] ?: prefs["weightUnit"] ?: "kg"
            val parts = mutableListOf<String>()
            // Example: age "56.0", weight "85.7", gender "m" and no unit gives "56 y · 85 kg · ♂",
            // because toInt truncates.
            prefs["age"]?.toDoubleOrNull()?.let { parts.add("${it.toInt()} y") }
            prefs["weight"]?.toDoubleOrNull()?.let { parts.add("${it.toInt()} $unit") }
            // Any gender value other than m or male, ignoring case, shows ♀.
            prefs["gender"]?.let { g -> parts.add(if (g.equals("m", true) || g.equals("male", true)) "♂" else "♀") }
            // When none of age, weight or gender is readable, the result is null rather than an
            // empty string.
            if (parts.isEmpty()) null else parts.joinToString(" · ")
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Copy rows from [src] into the live database via INSERT OR REPLACE
     * (INSERT OR IGNORE when [mergeData] is set). All writes go through Room's
     * underlying connection so Room's invalidation tracker detects them.
     */
    private fun copyTablesViaRoom(src: File, tables: List<String>, mergeData: Boolean) {
        val srcDb = SQLiteDatabase.openDatabase(src.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
        try {
            // Validate source database integrity before reading
            srcDb.rawQuery("PRAGMA quick_check", null).use { c ->
                if (!c.moveToFirst() || c.getString(0) != "ok") {
                    throw IllegalStateException("Backup file failed integrity check — the file may be corrupted.")
                }
            }
            // One transaction covers all tables. A failure in any table rolls back the deletes and
            // inserts of every table.
            database.runInTransaction {
                val w = database.openHelper.writableDatabase
                w.execSQL("PRAGMA foreign_keys = OFF")
                try {
                        for (table in tables) {
                            // Replace mode: clear table
                            // Merge mode: keep existing rows; INSERT OR IGNORE skips conflicts
                            if (!mergeData) {
                                w.execSQL("DELETE FROM $table")
                            }
                            // Query source table — may not exist in backup
                            val cursor = try {
                                // A table missing from the backup throws here and is skipped.
                                srcDb.query(table, null, null, null, null, null, null)
                            } catch (e: Exception) {
                                Log.w("BackupManager", "copyTablesViaRoom: source table '$table' not found, skipping: ${e.message}")
                                continue
                            }
                            // Get actual destination table columns from the live schema
                            val dstColInfo = mutableMapOf<String, String?>() // column name → default value (null if no default)
                            val dstNonNullable = mutableSetOf<String>() // columns with NOT NULL constraint
                            val colInfoCursor = try {
                                // table_info returns one row per column with name, notnull and
                                // dflt_value. dflt_value is the default's SQL text, so a string
                                // default arrives quoted, as 'abc'.
                                w.query("PRAGMA table_info($table)", emptyArray())
                            } catch (e: Exception) {
                                Log.w("BackupManager", "copyTablesViaRoom: PRAGMA table_info failed for $table: ${e.message}")
                                null
                            }
                            colInfoCursor?.use { ci ->
                                val nameIdx = ci.getColumnIndex("name")
                                val dfltIdx = ci.getColumnIndex("dflt_value")
                                val notNullIdx = ci.getColumnIndex("notnull")
                                while (ci.moveToNext()) {
                                    val name = ci.getString(nameIdx)
                                    val dflt = if (dfltIdx >= 0 && !ci.isNull(dfltIdx)) ci.getString(dfltIdx) else null
                                    dstColInfo[name] = dflt
                                    if (notNullIdx >= 0 && ci.getInt(notNullIdx) != 0) {
                                        dstNonNullable.add(name)
                                    }
                                }
                            }
                            // An empty column list means the live schema has no such table. The
                            // source cursor is closed and the table is not copied.
                            if (dstColInfo.isEmpty()) {
                                Log.w("BackupManager", "copyTablesViaRoom: destination table '$table' has no columns (not in schema?), skipping")
                                cursor.close()
                                continue
                            }
                            val srcCols = mutableListOf<String>().apply {
                                for (i in 0 until cursor.columnCount) {
                                    add(cursor.getColumnName(i))
                                }
                            }.toSet()
                            // Source-only columns are removed from each row. Destination-only
                            // columns get defaults below.
                            val extraInSrc = srcCols.subtract(dstColInfo.keys)
                            val missingFromSrc = dstColInfo.keys.subtract(srcCols)
                            if (extraInSrc.isNotEmpty()) {
                                Log.w("BackupManager", "copyTablesViaRoom: $table — source has extra columns (will be dropped): $extraInSrc")
                            }
                            if (missingFromSrc.isNotEmpty()) {
                                Log.w("BackupManager", "copyTablesViaRoom: $table — source is missing columns (will use defaults): $missingFromSrc")
                            }
                            // Fallback defaults for known columns whose schema declares no default
                            val nullableColDefaults = mapOf(
                                "context_tags" to "",
                                "preset_id" to "-1",
                                "color" to "0",
                                "sort_order" to "0",
                            )
                            // Fallbacks apply only to columns that exist and declare no default,
                            // so a schema default always wins.
                            for ((col, defaultVal) in nullableColDefaults) {
                                if (col in dstColInfo && dstColInfo[col] == null) {
                                    dstColInfo[col] = defaultVal
                                }
                            }
                            while (cursor.moveToNext()) {
                                val values = android.content.ContentValues()
                                android.database.DatabaseUtils.cursorRowToContentValues(cursor, values)
                                // Remove columns not in destination schema
                                for (col in extraInSrc) values.remove(col)
                                // Add/override columns missing from source with defaults
                                for ((col, defaultVal) in dstColInfo) {
                                    // A default is written when the backup lacks the column, or
                                    // when its value is NULL in a NOT NULL column. A NULL in a
                                    // nullable column stays NULL.
                                    if (col !in srcCols || (values.get(col) == null && col in dstNonNullable)) {
                                        // Strip PRAGMA quoting from string defaults;
                                        // a literal null default is stored as NULL.
                                        val cleanVal = if (defaultVal == null) {
                                            ""
                                        } else if (defaultVal.startsWith("'") && defaultVal.endsWith("'")) {
                                            // dflt_value 'abc' becomes abc and 0 stays 0. No
                                            // default gives an empty string, and the text null
                                            // gives SQL NULL. Values are put as text, and SQLite
                                            // column affinity stores "0" or "-1" as a number in a
                                            // numeric column.
                                            defaultVal.substring(1, defaultVal.length - 1)
                                        } else defaultVal
                                        if (cleanVal == "null") {
                                            values.putNull(col)
                                        } else {
                                            values.put(col, cleanVal)
                                        }
                                    }
                                }
                                // Merge keeps the existing row on any constraint conflict. Replace
                                // overwrites it.
                                w.insert(table,
                                    if (mergeData) android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE
                                    else android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE,
                                    values)
                            }
                            cursor.close()
                        }
                } finally {
                    // Runs whether the copy finished or threw.
                    w.execSQL("PRAGMA foreign_keys = ON")
                }
            }
        } finally {
            srcDb.close()
        }
    }

    // ── Import ────────────────────────────────────────────────────────────

    /**
     * Import a backup file — restore settings and/or copy the selected tables
     * into the live DB via Room's connection, then recalculate derived data.
     */
    suspend fun importBackup(uri: Uri, restoreData: Boolean = true, restoreSettings: Boolean = true, restoreTables: List<String> = listOf("drinks", "presets", "reminders", "logged_days", "bac_effects"), mergeData: Boolean = false): Result<Unit> = withContext(Dispatchers.IO) {
        val tempDb = context.getDatabasePath("import_temp.db")

        try {
            // 1. Copy URI → temp DB file
            context.contentResolver.openInputStream(uri)?.use { i ->
                FileOutputStream(tempDb).use { o -> i.copyTo(o) }
            } ?: return@withContext Result.failure(IOException("Cannot open input stream"))

            // 2. Open as SQLite DB
            val db = SQLiteDatabase.openDatabase(tempDb.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
            val tables = mutableListOf<String>()
            try {
                db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null).use { c ->
                    while (c.moveToNext()) tables.add(c.getString(0))
                }
            } catch (e: Exception) {
                db.close()
                throw e
            }

            if (!tables.contains("drinks") || !tables.contains("presets")) {
                db.close()
                tempDb.delete()
                return@withContext Result.failure(IllegalArgumentException("Not a valid AlcoTrack backup file"))
            }

            // 3. Settings + preferences restore
            if (restoreSettings) {
                // The settings table takes precedence over a legacy prefs blob when both exist.
                // Settings are written before the data step, so a later failure leaves them
                // restored.
                if (tables.contains("settings")) {
                    tryRestoreSettingsFromDb(db)
                } else if (tables.contains("prefs")) {
                    tryRestorePrefsFromDb(db)
                }
            }

            // Close the temp DB before copying its tables
            db.close()

            // 4. Data restore (skip entirely if user unchecked data)
            if (!restoreData) {
                // With data restore off, only preferences change. No recalculation or workers run,
                // and the automatic-backup timestamp is kept.
                tempDb.delete()
                return@withContext Result.success(Unit)
            }
            // Uses Room's WRITABLE connection so Room's invalidation tracker fires.
            copyTablesViaRoom(tempDb, restoreTables, mergeData)

            // 6. Clean up temp DB files
            tempDb.delete()
            File(tempDb.absolutePath + "-wal").delete()
            File(tempDb.absolutePath + "-shm").delete()

            // Legacy backup: map raw delay minutes onto the StomachState delays.
            if (tables.contains("prefs") && !tables.contains("settings")) {
                val writableDb = database.openHelper.writableDatabase
                // Legacy rows hold raw minutes in delay, e.g. 15 → EMPTY's delay, 40 →
                // LIGHT_SNACK's, 60 → FULL_MEAL's. The UPDATE has no WHERE clause, so it covers
                // every drinks row.
                val emptyDelay = StomachState.EMPTY.delayMinutes
                val lightDelay = StomachState.LIGHT_SNACK.delayMinutes
                val fullDelay = StomachState.FULL_MEAL.delayMinutes
                // Thresholds: <=22 → EMPTY, <=52 → LIGHT_SNACK, else → FULL_MEAL
                writableDb.execSQL(
                    "UPDATE drinks SET delay = CASE " +
                        "WHEN delay <= 22 THEN $emptyDelay " +
                        "WHEN delay <= 52 THEN $lightDelay " +
                        "ELSE $fullDelay END"
                )
            }

            // 7. Verify the import — count rows via Room's readable connection.
            run {
                val readableDb = database.openHelper.readableDatabase
                for (table in listOf("drinks", "logged_days")) {
                    // Count failures are only logged and never fail the import.
                    try {
                        readableDb.query("SELECT COUNT(*) FROM $table", emptyArray()).close()
                    } catch (e: Exception) {
                        android.util.Log.e("BackupManager", "importBackup: count check failed for $table", e)
                    }
                }
            }

            // Reset automatic backup timestamp so the first post-import backup
            // is not throttled.
            prefs.lastAutomaticBackupTime = -1L

            // 8. Recalculate peak BAC + cleanup
            recalcPeakBac()

            // 9. Trigger downstream recalculations (WorkManager tasks)
            AchievementRecalcWorker.schedule(context)
            PeakBacRecalcWorker.schedule(context)
            WidgetRefreshWorker.schedule(context)
            BacNotificationWorker.enqueue(context)
            Result.success(Unit)
        } catch (e: Exception) {
            // Clean temp DB files
            tempDb.delete()
            File(tempDb.absolutePath + "-wal").delete()
            File(tempDb.absolutePath + "-shm").delete()

            android.util.Log.e("BackupManager", "importBackup: FAILED", e)
            Result.failure(e)
        }
    }

    /**
     * Read preferences from Room settings table and push them into SharedPreferences.
     */
    private fun tryRestoreSettingsFromDb(db: SQLiteDatabase) {
        // Keys that are never restored from a backup
        val skippedKeys = setOf(
            "lastAutomaticBackup",
            "gdprConsent",
        )
        try {
            db.query("settings", null, null, null, null, null, null).use { c ->
                val editor = prefs.rawPreferences.edit()
                while (c.moveToNext()) {
                    // getColumnIndexOrThrow throws when _key, _type or _value is missing. The
                    // outer catch then skips apply, so nothing is restored.
                    var key = c.getString(c.getColumnIndexOrThrow("_key"))
                    val type = c.getString(c.getColumnIndexOrThrow("_type"))
                    val value = c.getString(c.getColumnIndexOrThrow("_value"))

                    // Remap legacy key names → new names
                    val remapped = keyRemap[key]
                    // Remapping happens before the skip check, so a legacy name that maps onto a
                    // skipped key is skipped too.
                    if (remapped != null) key = remapped

                    // Skip keys that must not be restored
                    if (key in skippedKeys) continue

                    // A value that fails to parse for its type, e.g. "abc" as int, drops only that
                    // key.
                    try {
                        // Normalize legacy values before writing
                        val normalizedValue = normalizeLegacyUnitValue(key, value)
                        // toBoolean is true only for "true", ignoring case; any other text stores
                        // false. Unknown types are stored as strings.
                        when (type) {
                            "int" -> editor.putInt(key, normalizedValue.toInt())
                            "long" -> editor.putLong(key, normalizedValue.toLong())
                            "boolean" -> editor.putBoolean(key, normalizedValue.toBoolean())
                            "float" -> editor.putFloat(key, normalizedValue.toFloat())
                            else -> editor.putString(key, normalizedValue)
                        }
                    } catch (_: Exception) { }
                }
                // apply writes asynchronously, and the import continues without waiting.
                editor.apply()
            }
        } catch (_: Exception) { }
    }

    /**
     * Normalize legacy unit values from older backups
     * to match current AppPreferences formats.
     */
    private fun normalizeLegacyUnitValue(key: String, value: String): String {
        // Only volume units change: ukOz → UK oz, and usOz or oz → US oz. Every other key and
        // value comes back unchanged.
        return when (key) {
            "units.volume" -> when (value) {
                "ukOz" -> "UK oz"  // legacy: "ukOz" → display "UK oz"
                "usOz" -> "US oz"  // legacy: "usOz" → display "US oz"
                "oz" -> "US oz"     // legacy: plain "oz" → "US oz"
                "US oz", "UK oz" -> value // already correct
                else -> value
            }
            "units.bac" -> when (value) {
                "‰", "%" -> value      // already correct
                else -> value
            }
            "units.alcohol" -> when (value) {
                "SD" -> "SD"             // already correct
                else -> value
            }
            else -> value
        }
    }

    /**
     * Extract all preferences from a backup DB and push them into SharedPreferences.
     */
    private fun tryRestorePrefsFromDb(db: SQLiteDatabase) {
        try {
            db.query("prefs", null, null, null, null, null, null).use { c ->
                if (c.moveToFirst()) {
                    val data = c.getBlob(0)
                    val obj = readLegacyPrefsObject(data)
                    // A blob that is not a map throws here, and the catch skips the whole restore.
                    val map = obj as Map<*, *>
                    val editor = prefs.rawPreferences.edit()
                    for ((key, value) in map) {
                        val k = (key as String).let { keyRemap[it] ?: it }
                        // Legacy key names are written under their current names. SharedPreferences has no
                        // double type, so Double values (allowed by readLegacyPrefsObject) and any
                        // other type are dropped.
                        when (value) {
                            is Boolean -> editor.putBoolean(k, value)
                            is String -> editor.putString(k, normalizeLegacyUnitValue(k, value))
                            is Int -> editor.putInt(k, value)
                            is Float -> editor.putFloat(k, value)
                            is Long -> editor.putLong(k, value)
                            is Set<*> -> @Suppress("UNCHECKED_CAST") editor.putStringSet(k, value as Set<String>)
                            else -> { }
                        }
                    }
                    editor.apply()
                }
            }
        } catch (_: Exception) { }
    }

    /**
     * Deserialize a legacy preferences blob, accepting only the map, set and
     * value classes that a preferences snapshot consists of.
     */
    private fun readLegacyPrefsObject(data: ByteArray): Any? {
        // java.lang.Number must stay in this list. A serialized Integer, Long, Float or Double
        // carries its Number superclass descriptor, and every descriptor passes through
        // resolveClass.
        val allowed = setOf(
            "java.util.HashMap",
            "java.util.LinkedHashMap",
            "java.util.TreeMap",
            "java.util.HashSet",
            "java.util.LinkedHashSet",
            "java.util.TreeSet",
            "java.lang.String",
            "java.lang.Boolean",
            "java.lang.Number",
            "java.lang.Integer",
            "java.lang.Long",
            "java.lang.Float",
            "java.lang.Double",
        )
        return object : ObjectInputStream(ByteArrayInputStream(data)) {
            override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                // Only the listed class names resolve. Any other class named in the stream throws
                // here before super.resolveClass loads it, so the blob can only produce maps,
                // sets, strings and boxed values.
                if (desc.name !in allowed) {
                    throw InvalidClassException(desc.name, "Unexpected class in preferences data")
                }
                return super.resolveClass(desc)
            }

            // Proxy descriptors are always rejected, since no proxy type belongs in a preferences
            // snapshot.
            override fun resolveProxyClass(interfaces: Array<out String>): Class<*> {
                throw InvalidClassException("Unexpected proxy class in preferences data")
            }
        }.use { it.readObject() }
    }

    // ── AlcoDroid Legacy Import ────────────────────────────────────────────

    /**
     * Check if the legacy AlcoDroid backup file exists on device.
     * Returns the file if found, null otherwise.
     */
    fun findAlcoDroidBackupFile(): File? {
        // Documents/ location first, then the external storage root.
        val candidates = listOf(
            java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS), "alcodroid/backup/all_data.backup"),
            java.io.File(android.os.Environment.getExternalStorageDirectory(), "alcodroid/backup/all_data.backup"),
        )
        // The Documents location wins when both files exist. The result is null when neither does.
        return candidates.firstOrNull { it.exists() }
    }

    /**
     * Count drinks in an AlcoDroid backup file without fully importing it.
     * Returns drink count, or null if the file can't be read.
     */
    suspend fun countAlcoDroidDrinks(file: java.io.File): Int? = withContext(Dispatchers.IO) {
        try {
            var count = 0
            DataInputStream(BufferedInputStream(FileInputStream(file), 65536)).use { fp ->
                var prev = 0
                val buf = ByteArray(1)
                while (fp.read(buf) > 0) {
                    val b = buf[0].toInt() and 0xFF
                    // This scan parses records the same way as the import but only counts them.
                    if (prev == 0x03 && b == 0xEA && readAlcoDroidDrink(fp) != null) {
                        count++
                    }
                    prev = b
                }
            }
            count
        } catch (_: Exception) {
            // Null tells an unreadable file apart from one with no valid records.
            null
        }
    }

    /**
     * Read one drink record following a 0x03 0xEA marker.
     * Returns null for implausible or unreadable records; the stream is then
     * rewound to the record start and advanced by two bytes.
     */
    internal fun readAlcoDroidDrink(stream: DataInputStream): DrinkEntity? {
        // A record is 54 bytes plus the label's encoded length: 2 for the UTF length, 2 for uid,
        // four doubles, three longs and two booleans. The 512-byte mark limit covers labels of up
        // to 458 encoded bytes.
        stream.mark(512)  // room to reset on failure
        return try {
            val label = stream.readUTF()           // label
            stream.skipBytes(2)                    // uid
            val volumeMl = stream.readDouble()     // volumeInMl
            val alcoholVol = stream.readDouble()   // alcoholVol
            val startTime = stream.readLong()      // dateStart (millis)
            val weightG = stream.readDouble()      // weightInGramms
            val hasReminder = stream.readBoolean() // hasReminder flag
            val dateReminder = stream.readLong()   // dateReminder (millis)
            stream.readBoolean()                   // wasEmptyStomach flag
            val alcLevelChangeTimeMs = stream.readLong() // absorption delay (millis)

            // Sanity: reject unrealistic values from misaligned reads
            if (volumeMl < 0.01 || alcoholVol < 0.01 || weightG < -0.01 ||
                alcLevelChangeTimeMs < 0 || startTime < 1_000_000_000_000L ||
                startTime > 5_000_000_000_000L) {
                stream.reset()
                stream.skipBytes(2)
                null
            } else {
                // Millis are truncated to whole minutes, e.g. 1_800_000 ms → 30 and 89_999 ms → 1.
                // Only the chosen StomachState's delayMinutes is stored, not this raw value.
                val legacyDelayMin = (alcLevelChangeTimeMs / 1000 / 60).toInt()
                val stomach = StomachState.fromLegacyDelay(
                    legacyDelayMin
                )
                // The reminder time is used only when it is flagged and later than the start.
                // Otherwise the value is start plus 30 minutes (1_800_000 ms).
                DrinkEntity(
                    0L,
                    0,
                    label,
                    convertMlToUserUnit(volumeMl),
                    alcoholVol,
                    startTime,
                    if (hasReminder && dateReminder > startTime) dateReminder else startTime + 30 * 60 * 1000L,
                    stomach.delayMinutes,
                    -1.0,
                    weightG,
                )
            }
        } catch (_: Exception) {
            stream.reset()
            stream.skipBytes(2) // step past the marker to keep scanning
            null
        }
    }

    /** Convert raw ml from AlcoDroid backup to user-preferred UI volume unit. */
    private fun convertMlToUserUnit(volumeMl: Double): Double =
        volumeMl / Units.Volume.toMl(prefs.volumeUnit)

    /**
     * Import drinks from an AlcoDroid legacy backup. Drinks whose start time
     * already exists are skipped. Returns the number of imported drinks.
     */
    suspend fun importAlcoDroid(uri: Uri): Result<Int> = withContext(Dispatchers.IO) {
        try {
            val stream = context.contentResolver.openInputStream(uri)
                ?: return@withContext Result.failure(IOException("Cannot open stream"))
            val drinks = mutableListOf<DrinkEntity>()
            val bufferSize = 65536 // 64 KB buffer
            // readAlcoDroidDrink needs mark/reset, which BufferedInputStream supports. The content
            // stream is wrapped unless it already is one.
            stream.use { raw ->
                val buffered = (raw as? BufferedInputStream)
                    ?: BufferedInputStream(raw, bufferSize)
                // Use DataInputStream for exact byte reads (read() may return partial)
                val fp = DataInputStream(buffered)

                // Each drink record follows the byte pair 0x03 0xEA.
                var prev = 0
                var b: Int
                val buf = ByteArray(1)

                while (true) {
                    val n = fp.read(buf)
                    // With a one-byte buffer, read returns -1 only at end of input, which ends the
                    // scan.
                    if (n <= 0) break
                    b = buf[0].toInt() and 0xFF

                    // A marker is the byte pair 0x03 0xEA, with prev holding the byte before.
                    // After a good record the stream sits past it, so scanning resumes after the
                    // record.
                    if (prev == 0x03 && b == 0xEA) {
                        // reset or skipBytes inside readAlcoDroidDrink can still throw. Such a
                        // record is dropped and scanning continues.
                        try {
                            val drink = readAlcoDroidDrink(fp)
                            if (drink != null) {
                                drinks.add(drink)
                            }
                        } catch (_: Exception) {
                            // corruption — skip
                        }
                    }
                    prev = b
                }
            }

            // A file with no valid records is a failure, never success(0).
            if (drinks.isEmpty()) {
                return@withContext Result.failure(IllegalArgumentException("No drinks found in file"))
            }

            var imported = 0
            // Import each drink via Room (NOT raw SQL) so Room's invalidation triggers
            // and Flow emissions fire.
            for (drink in drinks) {
                // Duplicates are matched on start time alone. A drink at the same millisecond is
                // skipped even if its label or volume differ.
                if (!drinkRepository.existsByStartTime(drink.startTime)) {
                    drinkRepository.insert(drink)
                    imported++
                }
            }

            // Recalculate peak BAC after new drinks are added
            if (imported > 0) {
                recalcPeakBac()

                PeakBacRecalcWorker.schedule(context)
            }

            Result.success(imported)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /** Import AlcoDroid backup from a plain java.io.File. */
    suspend fun importAlcoDroid(file: java.io.File): Result<Int> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            try {
                importAlcoDroid(android.net.Uri.fromFile(file))
            } catch (e: Exception) {
                android.util.Log.e("BackupManager", "importAlcoDroid failed", e)
                Result.failure(e)
            }
        }

    // ── Export ────────────────────────────────────────────────────────────

    /**
     * Exports a full, valid SQLite database by combining the live Room data
     * with all app settings (SharedPreferences) into one temporary database,
     * then writing that database to the given URI.
     */
    suspend fun exportBackup(uri: Uri): Result<Unit> = withContext(Dispatchers.IO) {
        val tempDb = context.getDatabasePath("export_temp.db")
        try {
            // 1. Flush WAL so all data is on the main DB file
            drinkRepository.checkpoint()
            // 2. Copy the live main DB (contains all Room tables, no WAL sidecar)
            val liveDb = context.getDatabasePath(DB_NAME)
            // Only the main file is copied, which is why the checkpoint above must run first.
            // overwrite replaces a temp file left by an earlier run.
            liveDb.copyTo(tempDb, overwrite = true)
            // 3. Add settings table + export preferences
            val db = SQLiteDatabase.openDatabase(tempDb.absolutePath, null, SQLiteDatabase.OPEN_READWRITE)
            try {
                // IF NOT EXISTS plus the delete clear any settings rows already in the copy, so
                // the export holds exactly the current preferences.
                db.execSQL("CREATE TABLE IF NOT EXISTS settings (_key TEXT PRIMARY KEY, _type TEXT, _value TEXT)")
                db.delete("settings", null, null)
                // One ContentValues is reused. Every branch sets all three keys, so nothing
                // carries over from the previous preference.
                val tempValues = android.content.ContentValues(3)
                val allPrefs = prefs.rawPreferences.all
                for ((key, value) in allPrefs) {
                    tempValues.put("_key", key)
                    when (value) {
                        is Boolean -> { tempValues.put("_type", "boolean"); tempValues.put("_value", value.toString()) }
                        is Int -> { tempValues.put("_type", "int"); tempValues.put("_value", value.toString()) }
                        is Long -> { tempValues.put("_type", "long"); tempValues.put("_value", value.toString()) }
                        is Float -> { tempValues.put("_type", "float"); tempValues.put("_value", value.toString()) }
                        is String -> { tempValues.put("_type", "string"); tempValues.put("_value", value) }
                        else -> { tempValues.put("_type", "string"); tempValues.put("_value", value?.toString() ?: "") }
                    }
                    // _key is the primary key, so REPLACE keeps one row per preference.
                    db.insertWithOnConflict("settings", null, tempValues, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE)
                }
                // Checkpoint: flush settings INSERTs from WAL into the main DB file.
                // copyTo only grabs the main file — without this, settings are in the -wal sidecar.
                db.rawQuery("PRAGMA wal_checkpoint(TRUNCATE)", null).close()
            } finally {
                db.close()
            }
            // 4. Write the temp DB file to the SAF URI
            context.contentResolver.openOutputStream(uri)?.use { out ->
                FileInputStream(tempDb).use { i -> i.copyTo(out) }
            } ?: return@withContext Result.failure(IOException("Cannot open output stream"))
            Result.success(Unit)
        } catch (e: Exception) {
            // Best effort — don't crash the app
            android.util.Log.e("BackupManager", "exportBackup failed", e)
            Result.failure(e)
        } finally {
            // Runs on every path, including early returns. Only the copy written to uri remains.
            tempDb.delete()
            File(tempDb.absolutePath + "-wal").delete()
            File(tempDb.absolutePath + "-shm").delete()
        }
    }

    // ── BAC Recalculation ──────────────────────────────────────────────────

    internal suspend fun recalcPeakBac() {
        try {
            // Get all local days that have drinks
            val drinks = drinkRepository.getAllDrinks()
            // Shifting by the day-begins offset moves early drinks to the previous date. With
            // 21600 s (6 h), a drink at 02:00 local counts toward the day before.
            val dayBeginsMs = prefs.dayBeginsOffsetSeconds * 1000L
            val zone = ZoneId.systemDefault()
            val localDays = drinks.mapNotNull {
                try {
                    Instant.ofEpochMilli(it.startTime - dayBeginsMs)
                        .atZone(zone)
                        .toLocalDate()
                } catch (_: Throwable) {
                    null
                }
            }.toSet()

            for (date in localDays) {
                try {
                    val existing = loggedDayRepository.getLoggedDay(date)
                    // Days stored with a BAC of 0 were marked sober by the user and are left
                    // untouched, as in PeakBacRecalcWorker.
                    if (existing?.bac == 0.0) continue
                    // A stored peak above 0 is kept. Only days with no row or a negative peak
                    // are computed, and a zero result is not written.
                    val hasExisting = (existing?.bac ?: 0.0) > 0

                    // Only calculate days without a stored peak BAC
                    if (!hasExisting) {
                        val result = bacUseCase.calculate(date)
                        if (result.peakBac > 0) {
                            loggedDayRepository.updatePeakBac(date, result.peakBac)
                        }
                    }
                } catch (e: Exception) {
                    // A failing day is logged and the remaining days continue.
                    android.util.Log.e("BackupManager", "recalcPeakBac: failed for $date", e)
                }
            }

            // Clean up orphaned LoggedDayEntity rows: dates that have a BAC value
            // but no longer have any drinks.
            val allLogged = loggedDayRepository.getAllLoggedDaysOnce()
            for (ld in allLogged) {
                // Only rows holding BAC and no comment are removed, and only when their epoch-day
                // date has no drinks. Rows with a comment stay.
                if (ld.bac > 0.0 && ld.comment == null) {
                    // A day whose only purpose was storing BAC should be removed
                    val date = LocalDate.ofEpochDay(ld.date)
                    if (date !in localDays) {
                        loggedDayRepository.deleteLoggedDay(date)
                    }
                }
            }
        } catch (e: Exception) {
            // Failures are logged and swallowed, so callers never see them.
            android.util.Log.e("BackupManager", "recalcPeakBac: failed", e)
        }
    }
}
