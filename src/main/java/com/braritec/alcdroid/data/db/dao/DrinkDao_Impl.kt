/*
 * Stores and queries drink records in the SQLite table `drinks`, with one query that also joins
 * the `presets` table, and turns result rows into DrinkEntity or small row types. The three writes
 * that take a whole entity use adapter objects built once in init. Each adapter pairs its SQL text
 * with a bind method that fills the placeholders from the entity's fields. Every other method
 * prepares its SQL inline, passes each argument with its placeholder number and builds its result
 * from the statement's rows. Suspend methods hand their lambda and the shared `__db` to mu7.k0,
 * passing false, true for writes and true, false for reads. The four methods returning sh1 pass
 * `__db`, the names of the tables their query reads and the query lambda to zz1.w instead.
 */
package com.braritec.alcdroid.data.db.dao

import com.braritec.alcdroid.data.db.entity.DrinkEntity
import unnamed.gb1
import unnamed.hb1
import unnamed.i72
import unnamed.mu7
import unnamed.p91
import unnamed.sh1
import unnamed.tz3
import unnamed.ux3
import unnamed.w12
import unnamed.zz1

/**
 * The ux3 given here is kept in `__db` and passed with every query lambda, so all methods of one
 * instance work on the same database.
 */
public class DrinkDao_Impl(
  __db: ux3,
) : DrinkDao {
  private val __db: ux3

  /**
   * The adapters are built once in init and reused by insert, delete and update, so their SQL and
   * bind order are fixed for the life of this object.
   */
  private val __insertAdapterOfDrinkEntity: hb1<DrinkEntity>
  private val __deleteAdapterOfDrinkEntity: gb1<DrinkEntity>
  private val __updateAdapterOfDrinkEntity: gb1<DrinkEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfDrinkEntity = object : hb1<DrinkEntity>() {
      // `nullif(?, 0)` turns an id of 0 into NULL, so SQLite picks a fresh rowid: an entity with
      // id 0 becomes a new row. With OR REPLACE, an entity whose id already exists, say 42,
      // removes the old row 42 and writes the new values in its place.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `drinks` (`_id`,`icon_id`,`name`,`volume`,`percent`,`start_time`,`end_time`,`delay`,`kcal`,`cost`,`context_tags`,`preset_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers 1 to 12 follow the column list in the INSERT text, so adding or
      // reordering a column means changing both together. Icon id and delay are Int fields and are
      // widened to Long before binding.
      override fun bind(statement: tz3, entity: DrinkEntity) {
        statement.a(entity.getId(), 1)
        statement.a(entity.getIconId().toLong(), 2)
        statement.R(entity.getName(), 3)
        statement.c(entity.getVolume(), 4)
        statement.c(entity.getPercent(), 5)
        statement.a(entity.getStartTime(), 6)
        statement.a(entity.getEndTime(), 7)
        statement.a(entity.getDelay().toLong(), 8)
        statement.c(entity.getKcal(), 9)
        statement.c(entity.getCost(), 10)
        statement.R(entity.getContextTags(), 11)
        statement.a(entity.getPresetId(), 12)
      }
    }
    // Deletion matches on the entity's id alone, so the other fields of the passed entity have no
    // effect.
    this.__deleteAdapterOfDrinkEntity = object : gb1<DrinkEntity>() {
      override fun createQuery(): String = "DELETE FROM `drinks` WHERE `_id` = ?"

      override fun bind(statement: tz3, entity: DrinkEntity) {
        statement.a(entity.getId(), 1)
      }
    }
    this.__updateAdapterOfDrinkEntity = object : gb1<DrinkEntity>() {
      // The id is bound twice, once in SET and once in WHERE, and both come from the same entity,
      // so the row keeps its id. No match changes nothing. OR ABORT undoes just this statement if
      // it breaks a constraint.
      override fun createQuery(): String = "UPDATE OR ABORT `drinks` SET `_id` = ?,`icon_id` = ?,`name` = ?,`volume` = ?,`percent` = ?,`start_time` = ?,`end_time` = ?,`delay` = ?,`kcal` = ?,`cost` = ?,`context_tags` = ?,`preset_id` = ? WHERE `_id` = ?"

      override fun bind(statement: tz3, entity: DrinkEntity) {
        statement.a(entity.getId(), 1)
        statement.a(entity.getIconId().toLong(), 2)
        statement.R(entity.getName(), 3)
        statement.c(entity.getVolume(), 4)
        statement.c(entity.getPercent(), 5)
        statement.a(entity.getStartTime(), 6)
        statement.a(entity.getEndTime(), 7)
        statement.a(entity.getDelay().toLong(), 8)
        statement.c(entity.getKcal(), 9)
        statement.c(entity.getCost(), 10)
        statement.R(entity.getContextTags(), 11)
        statement.a(entity.getPresetId(), 12)
        // Placeholder 13 is the WHERE `_id`, the row being updated.
        statement.a(entity.getId(), 13)
      }
    }
  }

  /**
   * Returns the Long that insertAndReturnId yields for this row. Because an id of 0 is turned into
   * NULL, a caller inserting a new drink must take its id from this result, not from `drink`.
   */
  public override suspend fun insert(drink: DrinkEntity): Long = mu7.k0({ _connection -> __insertAdapterOfDrinkEntity.insertAndReturnId(_connection, drink) }, __db, false, true)

  public override suspend fun delete(drink: DrinkEntity): Unit = mu7.k0({ _connection -> __deleteAdapterOfDrinkEntity.handle(_connection, drink) }, __db, false, true)

  public override suspend fun update(drink: DrinkEntity): Unit = mu7.k0({ _connection -> __updateAdapterOfDrinkEntity.handle(_connection, drink) }, __db, false, true)

  /**
   * Removes every row of `drinks` without a WHERE clause. Preset rows are left alone.
   */
  public override suspend fun deleteAll(): Unit {
    val _result: Unit = mu7.k0({ _connection ->
      val _sql: String = "DELETE FROM drinks"
      _connection.l0(_sql).use { _stmt ->
        _stmt.f0()
      }
    }, __db, false, true)
  }

  /**
   * An id that matches no row deletes nothing and raises no error.
   */
  public override suspend fun deleteById(id: Long): Unit {
    val _result: Unit = mu7.k0({ _connection ->
      val _sql: String = "DELETE FROM drinks WHERE _id = ?"
      _connection.l0(_sql).use { _stmt ->
        _stmt.a(id, 1)
        _stmt.f0()
      }
    }, __db, false, true)
  }

  /**
   * Rows come back oldest start_time first. Rows with the same start_time have no set order,
   * because the SQL sorts on that column only.
   */
  public override suspend fun getAllDrinks(): List<DrinkEntity> = mu7.k0({ _connection ->
    val _sql: String = "SELECT * FROM drinks ORDER BY start_time ASC"
    _connection.l0(_sql).use { _stmt ->
      val _columnIndexOfId: Int = w12.B(_stmt, "_id")
      val _columnIndexOfIconId: Int = w12.B(_stmt, "icon_id")
      val _columnIndexOfName: Int = w12.B(_stmt, "name")
      val _columnIndexOfVolume: Int = w12.B(_stmt, "volume")
      val _columnIndexOfPercent: Int = w12.B(_stmt, "percent")
      val _columnIndexOfStartTime: Int = w12.B(_stmt, "start_time")
      val _columnIndexOfEndTime: Int = w12.B(_stmt, "end_time")
      val _columnIndexOfDelay: Int = w12.B(_stmt, "delay")
      val _columnIndexOfKcal: Int = w12.B(_stmt, "kcal")
      val _columnIndexOfCost: Int = w12.B(_stmt, "cost")
      val _columnIndexOfContextTags: Int = w12.B(_stmt, "context_tags")
      val _columnIndexOfPresetId: Int = w12.B(_stmt, "preset_id")
      val _result: MutableList<DrinkEntity> = mutableListOf()
      // Each row becomes one DrinkEntity, so an empty table yields an empty list.
      while (_stmt.f0()) {
        val _item: DrinkEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpIconId: Int
        // icon_id is read as a Long and narrowed with toInt. A stored value outside the Int range
        // keeps only its low 32 bits.
        _tmpIconId = _stmt.getLong(_columnIndexOfIconId).toInt()
        val _tmpName: String
        _tmpName = _stmt.S(_columnIndexOfName)
        val _tmpVolume: Double
        _tmpVolume = _stmt.getDouble(_columnIndexOfVolume)
        val _tmpPercent: Double
        _tmpPercent = _stmt.getDouble(_columnIndexOfPercent)
        val _tmpStartTime: Long
        _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
        val _tmpEndTime: Long
        _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
        val _tmpDelay: Int
        _tmpDelay = _stmt.getLong(_columnIndexOfDelay).toInt()
        val _tmpKcal: Double
        _tmpKcal = _stmt.getDouble(_columnIndexOfKcal)
        val _tmpCost: Double
        _tmpCost = _stmt.getDouble(_columnIndexOfCost)
        val _tmpContextTags: String
        _tmpContextTags = _stmt.S(_columnIndexOfContextTags)
        val _tmpPresetId: Long
        _tmpPresetId = _stmt.getLong(_columnIndexOfPresetId)
        // The arguments follow the DrinkEntity constructor order, which matches the column order
        // used by the insert adapter.
        _item = DrinkEntity(_tmpId, _tmpIconId, _tmpName, _tmpVolume, _tmpPercent, _tmpStartTime, _tmpEndTime, _tmpDelay, _tmpKcal, _tmpCost, _tmpContextTags, _tmpPresetId)
        _result.add(_item)
      }
      _result
    }
  }, __db, true, false)

  /**
   * MIN over an empty table still returns one row holding NULL, so an empty table reaches the
   * isNull branch and yields null. The outer else covers a statement with no row.
   */
  public override suspend fun getOldestDrinkTime(): Long? = mu7.k0({ _connection ->
    val _sql: String = "SELECT MIN(start_time) FROM drinks"
    _connection.l0(_sql).use { _stmt ->
      val _result: Long?
      if (_stmt.f0()) {
        val _tmp: Long?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    }
  }, __db, true, false)

  /**
   * Reads at most the first matching row and returns null when no row has that id.
   */
  public override suspend fun getDrinkById(id: Long): DrinkEntity? = mu7.k0({ _connection ->
    val _sql: String = "SELECT * FROM drinks WHERE _id = ?"
    _connection.l0(_sql).use { _stmt ->
      _stmt.a(id, 1)
      val _columnIndexOfId: Int = w12.B(_stmt, "_id")
      val _columnIndexOfIconId: Int = w12.B(_stmt, "icon_id")
      val _columnIndexOfName: Int = w12.B(_stmt, "name")
      val _columnIndexOfVolume: Int = w12.B(_stmt, "volume")
      val _columnIndexOfPercent: Int = w12.B(_stmt, "percent")
      val _columnIndexOfStartTime: Int = w12.B(_stmt, "start_time")
      val _columnIndexOfEndTime: Int = w12.B(_stmt, "end_time")
      val _columnIndexOfDelay: Int = w12.B(_stmt, "delay")
      val _columnIndexOfKcal: Int = w12.B(_stmt, "kcal")
      val _columnIndexOfCost: Int = w12.B(_stmt, "cost")
      val _columnIndexOfContextTags: Int = w12.B(_stmt, "context_tags")
      val _columnIndexOfPresetId: Int = w12.B(_stmt, "preset_id")
      val _result: DrinkEntity?
      if (_stmt.f0()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpIconId: Int
        _tmpIconId = _stmt.getLong(_columnIndexOfIconId).toInt()
        val _tmpName: String
        _tmpName = _stmt.S(_columnIndexOfName)
        val _tmpVolume: Double
        _tmpVolume = _stmt.getDouble(_columnIndexOfVolume)
        val _tmpPercent: Double
        _tmpPercent = _stmt.getDouble(_columnIndexOfPercent)
        val _tmpStartTime: Long
        _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
        val _tmpEndTime: Long
        _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
        val _tmpDelay: Int
        _tmpDelay = _stmt.getLong(_columnIndexOfDelay).toInt()
        val _tmpKcal: Double
        _tmpKcal = _stmt.getDouble(_columnIndexOfKcal)
        val _tmpCost: Double
        _tmpCost = _stmt.getDouble(_columnIndexOfCost)
        val _tmpContextTags: String
        _tmpContextTags = _stmt.S(_columnIndexOfContextTags)
        val _tmpPresetId: Long
        _tmpPresetId = _stmt.getLong(_columnIndexOfPresetId)
        _result = DrinkEntity(_tmpId, _tmpIconId, _tmpName, _tmpVolume, _tmpPercent, _tmpStartTime, _tmpEndTime, _tmpDelay, _tmpKcal, _tmpCost, _tmpContextTags, _tmpPresetId)
      } else {
        _result = null
      }
      _result
    }
  }, __db, true, false)

  /**
   * Both bounds are inclusive: with fromMillis 1000 and toMillis 2000, drinks starting at 1000 or
   * 2000 are returned. Ties on start_time are ordered by end_time.
   */
  public override suspend fun getDrinksInRangeOnce(fromMillis: Long, toMillis: Long): List<DrinkEntity> = mu7.k0({ _connection ->
    val _sql: String = "SELECT * FROM drinks WHERE start_time >= ? AND start_time <= ? ORDER BY start_time ASC, end_time ASC"
    _connection.l0(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.a(fromMillis, _argIndex)
      _argIndex = 2
      _stmt.a(toMillis, _argIndex)
      val _columnIndexOfId: Int = w12.B(_stmt, "_id")
      val _columnIndexOfIconId: Int = w12.B(_stmt, "icon_id")
      val _columnIndexOfName: Int = w12.B(_stmt, "name")
      val _columnIndexOfVolume: Int = w12.B(_stmt, "volume")
      val _columnIndexOfPercent: Int = w12.B(_stmt, "percent")
      val _columnIndexOfStartTime: Int = w12.B(_stmt, "start_time")
      val _columnIndexOfEndTime: Int = w12.B(_stmt, "end_time")
      val _columnIndexOfDelay: Int = w12.B(_stmt, "delay")
      val _columnIndexOfKcal: Int = w12.B(_stmt, "kcal")
      val _columnIndexOfCost: Int = w12.B(_stmt, "cost")
      val _columnIndexOfContextTags: Int = w12.B(_stmt, "context_tags")
      val _columnIndexOfPresetId: Int = w12.B(_stmt, "preset_id")
      val _result: MutableList<DrinkEntity> = mutableListOf()
      while (_stmt.f0()) {
        val _item: DrinkEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpIconId: Int
        _tmpIconId = _stmt.getLong(_columnIndexOfIconId).toInt()
        val _tmpName: String
        _tmpName = _stmt.S(_columnIndexOfName)
        val _tmpVolume: Double
        _tmpVolume = _stmt.getDouble(_columnIndexOfVolume)
        val _tmpPercent: Double
        _tmpPercent = _stmt.getDouble(_columnIndexOfPercent)
        val _tmpStartTime: Long
        _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
        val _tmpEndTime: Long
        _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
        val _tmpDelay: Int
        _tmpDelay = _stmt.getLong(_columnIndexOfDelay).toInt()
        val _tmpKcal: Double
        _tmpKcal = _stmt.getDouble(_columnIndexOfKcal)
        val _tmpCost: Double
        _tmpCost = _stmt.getDouble(_columnIndexOfCost)
        val _tmpContextTags: String
        _tmpContextTags = _stmt.S(_columnIndexOfContextTags)
        val _tmpPresetId: Long
        _tmpPresetId = _stmt.getLong(_columnIndexOfPresetId)
        _item = DrinkEntity(_tmpId, _tmpIconId, _tmpName, _tmpVolume, _tmpPercent, _tmpStartTime, _tmpEndTime, _tmpDelay, _tmpKcal, _tmpCost, _tmpContextTags, _tmpPresetId)
        _result.add(_item)
      }
      _result
    }
  }, __db, true, false)

  /**
   * SQLite treats `NULL != ''` as NULL, so both empty and NULL names are left out. Each remaining
   * name appears once, in ascending order.
   */
  public override suspend fun getDistinctDrinkNames(): List<String> = mu7.k0({
      _connection ->
    val _sql: String = "SELECT DISTINCT name FROM drinks WHERE name != '' ORDER BY name ASC"
    _connection.l0(_sql).use { _stmt ->
      val _result: MutableList<String> = mutableListOf()
      while (_stmt.f0()) {
        val _item: String
        _item = _stmt.S(0)
        _result.add(_item)
      }
      _result
    }
  }, __db, true, false)

  /**
   * For each row, the correlated subquery finds the id of the latest drink with that name starting
   * at or before nowMillis. GROUP BY then keeps one row per name, newest first, up to `limit`.
   * Example: Beer at 10 and 20, Wine at 15, now 18 gives Wine(15), then Beer(10). Drinks later
   * than nowMillis never appear. SQLite treats a negative LIMIT as no limit.
   */
  public override suspend fun getLastDrinks(limit: Int, nowMillis: Long): List<DrinkEntity> = mu7.k0({
      _connection ->
    val _sql: String =
        "\n        SELECT * FROM drinks\n        WHERE _id IN (\n            SELECT _id FROM drinks d2\n            WHERE d2.name = drinks.name AND d2.start_time <= ?\n            ORDER BY d2.start_time DESC\n            LIMIT 1\n        )\n        GROUP BY name\n        ORDER BY start_time DESC\n        LIMIT ?\n    "
    _connection.l0(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // The first placeholder is the cutoff inside the subquery. The second is the outer LIMIT.
      _stmt.a(nowMillis, _argIndex)
      _argIndex = 2
      _stmt.a(limit.toLong(), _argIndex)
      val _columnIndexOfId: Int = w12.B(_stmt, "_id")
      val _columnIndexOfIconId: Int = w12.B(_stmt, "icon_id")
      val _columnIndexOfName: Int = w12.B(_stmt, "name")
      val _columnIndexOfVolume: Int = w12.B(_stmt, "volume")
      val _columnIndexOfPercent: Int = w12.B(_stmt, "percent")
      val _columnIndexOfStartTime: Int = w12.B(_stmt, "start_time")
      val _columnIndexOfEndTime: Int = w12.B(_stmt, "end_time")
      val _columnIndexOfDelay: Int = w12.B(_stmt, "delay")
      val _columnIndexOfKcal: Int = w12.B(_stmt, "kcal")
      val _columnIndexOfCost: Int = w12.B(_stmt, "cost")
      val _columnIndexOfContextTags: Int = w12.B(_stmt, "context_tags")
      val _columnIndexOfPresetId: Int = w12.B(_stmt, "preset_id")
      val _result: MutableList<DrinkEntity> = mutableListOf()
      while (_stmt.f0()) {
        val _item: DrinkEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpIconId: Int
        _tmpIconId = _stmt.getLong(_columnIndexOfIconId).toInt()
        val _tmpName: String
        _tmpName = _stmt.S(_columnIndexOfName)
        val _tmpVolume: Double
        _tmpVolume = _stmt.getDouble(_columnIndexOfVolume)
        val _tmpPercent: Double
        _tmpPercent = _stmt.getDouble(_columnIndexOfPercent)
        val _tmpStartTime: Long
        _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
        val _tmpEndTime: Long
        _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
        val _tmpDelay: Int
        _tmpDelay = _stmt.getLong(_columnIndexOfDelay).toInt()
        val _tmpKcal: Double
        _tmpKcal = _stmt.getDouble(_columnIndexOfKcal)
        val _tmpCost: Double
        _tmpCost = _stmt.getDouble(_columnIndexOfCost)
        val _tmpContextTags: String
        _tmpContextTags = _stmt.S(_columnIndexOfContextTags)
        val _tmpPresetId: Long
        _tmpPresetId = _stmt.getLong(_columnIndexOfPresetId)
        _item = DrinkEntity(_tmpId, _tmpIconId, _tmpName, _tmpVolume, _tmpPercent, _tmpStartTime, _tmpEndTime, _tmpDelay, _tmpKcal, _tmpCost, _tmpContextTags, _tmpPresetId)
        _result.add(_item)
      }
      _result
    }
  }, __db, true, false)

  /**
   * COUNT(*) returns one row even on an empty table, giving 0. The else branch yields 0 if no row
   * comes back at all.
   */
  public override suspend fun getTotalDrinkCount(): Int = mu7.k0({ _connection ->
    val _sql: String = "SELECT COUNT(*) FROM drinks"
    _connection.l0(_sql).use { _stmt ->
      val _result: Int
      if (_stmt.f0()) {
        _result = _stmt.getLong(0).toInt()
      } else {
        _result = 0
      }
      _result
    }
  }, __db, true, false)

  /**
   * Counts drinks whose start_time equals the given millisecond value exactly.
   */
  public override suspend fun countByStartTime(startTimeMs: Long): Int = mu7.k0({
      _connection ->
    val _sql: String = "SELECT COUNT(*) FROM drinks WHERE start_time = ?"
    _connection.l0(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.a(startTimeMs, _argIndex)
      val _result: Int
      if (_stmt.f0()) {
        _result = _stmt.getLong(0).toInt()
      } else {
        _result = 0
      }
      _result
    }
  }, __db, true, false)

  /**
   * Volume is matched within 0.001 rather than exactly, so stored doubles that differ slightly
   * still count. With volume 0.5, a stored 0.5004 matches but 0.502 does not. start_time must
   * match exactly.
   */
  public override suspend fun countByStartTimeAndVolume(startTimeMs: Long, volume: Double): Int =
      mu7.k0({ _connection ->
    val _sql: String = "SELECT COUNT(*) FROM drinks WHERE start_time = ? AND ABS(volume - ?) < 0.001"
    _connection.l0(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.a(startTimeMs, _argIndex)
      _argIndex = 2
      _stmt.c(volume, _argIndex)
      val _result: Int
      if (_stmt.f0()) {
        _result = _stmt.getLong(0).toInt()
      } else {
        _result = 0
      }
      _result
    }
  }, __db, true, false)

  /**
   * Rows come back with no ORDER BY, so their order is whatever SQLite returns.
   */
  public override suspend fun getByPresetId(presetId: Long): List<DrinkEntity> = mu7.k0({ _connection ->
    val _sql: String = "SELECT * FROM drinks WHERE preset_id = ?"
    _connection.l0(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.a(presetId, _argIndex)
      val _columnIndexOfId: Int = w12.B(_stmt, "_id")
      val _columnIndexOfIconId: Int = w12.B(_stmt, "icon_id")
      val _columnIndexOfName: Int = w12.B(_stmt, "name")
      val _columnIndexOfVolume: Int = w12.B(_stmt, "volume")
      val _columnIndexOfPercent: Int = w12.B(_stmt, "percent")
      val _columnIndexOfStartTime: Int = w12.B(_stmt, "start_time")
      val _columnIndexOfEndTime: Int = w12.B(_stmt, "end_time")
      val _columnIndexOfDelay: Int = w12.B(_stmt, "delay")
      val _columnIndexOfKcal: Int = w12.B(_stmt, "kcal")
      val _columnIndexOfCost: Int = w12.B(_stmt, "cost")
      val _columnIndexOfContextTags: Int = w12.B(_stmt, "context_tags")
      val _columnIndexOfPresetId: Int = w12.B(_stmt, "preset_id")
      val _result: MutableList<DrinkEntity> = mutableListOf()
      while (_stmt.f0()) {
        val _item: DrinkEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpIconId: Int
        _tmpIconId = _stmt.getLong(_columnIndexOfIconId).toInt()
        val _tmpName: String
        _tmpName = _stmt.S(_columnIndexOfName)
        val _tmpVolume: Double
        _tmpVolume = _stmt.getDouble(_columnIndexOfVolume)
        val _tmpPercent: Double
        _tmpPercent = _stmt.getDouble(_columnIndexOfPercent)
        val _tmpStartTime: Long
        _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
        val _tmpEndTime: Long
        _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
        val _tmpDelay: Int
        _tmpDelay = _stmt.getLong(_columnIndexOfDelay).toInt()
        val _tmpKcal: Double
        _tmpKcal = _stmt.getDouble(_columnIndexOfKcal)
        val _tmpCost: Double
        _tmpCost = _stmt.getDouble(_columnIndexOfCost)
        val _tmpContextTags: String
        _tmpContextTags = _stmt.S(_columnIndexOfContextTags)
        val _tmpPresetId: Long
        _tmpPresetId = _stmt.getLong(_columnIndexOfPresetId)
        _item = DrinkEntity(_tmpId, _tmpIconId, _tmpName, _tmpVolume, _tmpPercent, _tmpStartTime, _tmpEndTime, _tmpDelay, _tmpKcal, _tmpCost, _tmpContextTags, _tmpPresetId)
        _result.add(_item)
      }
      _result
    }
  }, __db, true, false)

  /**
   * The table array names `drinks`, the only table this query reads, and is passed to zz1.w with
   * the query lambda.
   */
  public override fun getDrinkCountFlow(): sh1<Int> {
    val _tables: Array<String> = arrayOf("drinks")
    return zz1.w(__db, _tables, { _connection ->
      val _sql: String = "SELECT COUNT(*) FROM drinks"
      _connection.l0(_sql).use { _stmt ->
        val _result: Int
        if (_stmt.f0()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      }
    })
  }

  /**
   * The LEFT JOIN keeps presets with no matching drink, and COUNT(d._id) counts only joined
   * drinks, so such presets get 0. A drink matches when its name equals the preset's after TRIM
   * and LOWER, and both volume and percent are within 0.05 inclusive. Preset Beer 0.5/5.0 matches
   * " beer " 0.54/4.96 but not 0.56. Drinks are matched by these values, not by preset_id, so one
   * drink can count toward several presets.
   */
  public override fun getPresetUsageCounts(): sh1<List<PresetUsageRow>> {
    // Both joined tables are listed, because the count depends on rows in each.
    val _tables: Array<String> = arrayOf("presets", "drinks")
    return zz1.w(__db, _tables, { _connection ->
      val _sql: String =
          "\n        SELECT p._id AS presetId, COUNT(d._id) AS cnt\n        FROM presets p\n        LEFT JOIN drinks d ON\n            TRIM(LOWER(d.name)) = TRIM(LOWER(p.name))\n            AND d.volume BETWEEN CAST(p.volume AS REAL) - 0.05 AND CAST(p.volume AS REAL) + 0.05\n            AND d.percent BETWEEN CAST(p.percent AS REAL) - 0.05 AND CAST(p.percent AS REAL) + 0.05\n        GROUP BY p._id\n    "
      _connection.l0(_sql).use { _stmt ->
        val _columnIndexOfPresetId: Int = 0
        val _columnIndexOfCnt: Int = 1
        val _result: MutableList<PresetUsageRow> = mutableListOf()
        while (_stmt.f0()) {
          val _item: PresetUsageRow
          val _tmpPresetId: Long
          _tmpPresetId = _stmt.getLong(_columnIndexOfPresetId)
          val _tmpCnt: Int
          _tmpCnt = _stmt.getLong(_columnIndexOfCnt).toInt()
          _item = PresetUsageRow(_tmpPresetId, _tmpCnt)
          _result.add(_item)
        }
        _result
      }
    })
  }

  /**
   * Runs the same query as getAllDrinks, start_time ascending, but returns it through zz1.w with
   * the `drinks` table name.
   */
  public override fun getAllDrinksFlow(): sh1<List<DrinkEntity>> {
    val _tables: Array<String> = arrayOf("drinks")
    return zz1.w(__db, _tables, { _connection ->
      val _sql: String = "SELECT * FROM drinks ORDER BY start_time ASC"
      _connection.l0(_sql).use { _stmt ->
        val _columnIndexOfId: Int = w12.B(_stmt, "_id")
        val _columnIndexOfIconId: Int = w12.B(_stmt, "icon_id")
        val _columnIndexOfName: Int = w12.B(_stmt, "name")
        val _columnIndexOfVolume: Int = w12.B(_stmt, "volume")
        val _columnIndexOfPercent: Int = w12.B(_stmt, "percent")
        val _columnIndexOfStartTime: Int = w12.B(_stmt, "start_time")
        val _columnIndexOfEndTime: Int = w12.B(_stmt, "end_time")
        val _columnIndexOfDelay: Int = w12.B(_stmt, "delay")
        val _columnIndexOfKcal: Int = w12.B(_stmt, "kcal")
        val _columnIndexOfCost: Int = w12.B(_stmt, "cost")
        val _columnIndexOfContextTags: Int = w12.B(_stmt, "context_tags")
        val _columnIndexOfPresetId: Int = w12.B(_stmt, "preset_id")
        val _result: MutableList<DrinkEntity> = mutableListOf()
        while (_stmt.f0()) {
          val _item: DrinkEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpIconId: Int
          _tmpIconId = _stmt.getLong(_columnIndexOfIconId).toInt()
          val _tmpName: String
          _tmpName = _stmt.S(_columnIndexOfName)
          val _tmpVolume: Double
          _tmpVolume = _stmt.getDouble(_columnIndexOfVolume)
          val _tmpPercent: Double
          _tmpPercent = _stmt.getDouble(_columnIndexOfPercent)
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpEndTime: Long
          _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          val _tmpDelay: Int
          _tmpDelay = _stmt.getLong(_columnIndexOfDelay).toInt()
          val _tmpKcal: Double
          _tmpKcal = _stmt.getDouble(_columnIndexOfKcal)
          val _tmpCost: Double
          _tmpCost = _stmt.getDouble(_columnIndexOfCost)
          val _tmpContextTags: String
          _tmpContextTags = _stmt.S(_columnIndexOfContextTags)
          val _tmpPresetId: Long
          _tmpPresetId = _stmt.getLong(_columnIndexOfPresetId)
          _item = DrinkEntity(_tmpId, _tmpIconId, _tmpName, _tmpVolume, _tmpPercent, _tmpStartTime, _tmpEndTime, _tmpDelay, _tmpKcal, _tmpCost, _tmpContextTags, _tmpPresetId)
          _result.add(_item)
        }
        _result
      }
    })
  }

  /**
   * The SQL text is built once outside the lambda. fromMillis and toMillis are captured and bound
   * again on every run of the lambda, with inclusive bounds as in getDrinksInRangeOnce.
   */
  public override fun getDrinksInRange(fromMillis: Long, toMillis: Long): sh1<List<DrinkEntity>> {
    val _sql: String = "SELECT * FROM drinks WHERE start_time >= ? AND start_time <= ? ORDER BY start_time ASC, end_time ASC"
    return zz1.w(__db, arrayOf("drinks"), { _connection ->
        _connection.l0(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.a(fromMillis, _argIndex)
      _argIndex = 2
      _stmt.a(toMillis, _argIndex)
      val _columnIndexOfId: Int = w12.B(_stmt, "_id")
      val _columnIndexOfIconId: Int = w12.B(_stmt, "icon_id")
      val _columnIndexOfName: Int = w12.B(_stmt, "name")
      val _columnIndexOfVolume: Int = w12.B(_stmt, "volume")
      val _columnIndexOfPercent: Int = w12.B(_stmt, "percent")
      val _columnIndexOfStartTime: Int = w12.B(_stmt, "start_time")
      val _columnIndexOfEndTime: Int = w12.B(_stmt, "end_time")
      val _columnIndexOfDelay: Int = w12.B(_stmt, "delay")
      val _columnIndexOfKcal: Int = w12.B(_stmt, "kcal")
      val _columnIndexOfCost: Int = w12.B(_stmt, "cost")
      val _columnIndexOfContextTags: Int = w12.B(_stmt, "context_tags")
      val _columnIndexOfPresetId: Int = w12.B(_stmt, "preset_id")
      val _result: MutableList<DrinkEntity> = mutableListOf()
      while (_stmt.f0()) {
        val _item: DrinkEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpIconId: Int
        _tmpIconId = _stmt.getLong(_columnIndexOfIconId).toInt()
        val _tmpName: String
        _tmpName = _stmt.S(_columnIndexOfName)
        val _tmpVolume: Double
        _tmpVolume = _stmt.getDouble(_columnIndexOfVolume)
        val _tmpPercent: Double
        _tmpPercent = _stmt.getDouble(_columnIndexOfPercent)
        val _tmpStartTime: Long
        _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
        val _tmpEndTime: Long
        _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
        val _tmpDelay: Int
        _tmpDelay = _stmt.getLong(_columnIndexOfDelay).toInt()
        val _tmpKcal: Double
        _tmpKcal = _stmt.getDouble(_columnIndexOfKcal)
        val _tmpCost: Double
        _tmpCost = _stmt.getDouble(_columnIndexOfCost)
        val _tmpContextTags: String
        _tmpContextTags = _stmt.S(_columnIndexOfContextTags)
        val _tmpPresetId: Long
        _tmpPresetId = _stmt.getLong(_columnIndexOfPresetId)
        _item = DrinkEntity(_tmpId, _tmpIconId, _tmpName, _tmpVolume, _tmpPercent, _tmpStartTime, _tmpEndTime, _tmpDelay, _tmpKcal, _tmpCost, _tmpContextTags, _tmpPresetId)
        _result.add(_item)
      }
      _result
    }
    })
  }

  /**
   * Overwrites name, volume, percent, kcal, cost and icon id on every drink carrying this preset
   * id. Times, delay and context tags stay as they were. No match changes nothing.
   */
  public override suspend fun updateByPresetId(
    presetId: Long,
    name: String,
    volume: Double,
    percent: Double,
    kcal: Double,
    cost: Double,
    iconId: Int,
  ): Unit {
    val _result: Unit = mu7.k0({ _connection ->
      val _sql: String = "UPDATE drinks SET name = ?, volume = ?, percent = ?, kcal = ?, cost = ?, icon_id = ? WHERE preset_id = ?"
      _connection.l0(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.R(name, _argIndex)
        _argIndex = 2
        _stmt.c(volume, _argIndex)
        _argIndex = 3
        _stmt.c(percent, _argIndex)
        _argIndex = 4
        _stmt.c(kcal, _argIndex)
        _argIndex = 5
        _stmt.c(cost, _argIndex)
        _argIndex = 6
        _stmt.a(iconId.toLong(), _argIndex)
        _argIndex = 7
        _stmt.a(presetId, _argIndex)
        _stmt.f0()
      }
    }, __db, false, true)
  }

  /**
   * Name, volume, percent, kcal and icon id are always overwritten. The CASE compares doubles
   * exactly, so with oldCost 2.5 a stored 2.5 becomes newCost, while a stored 3.0 keeps 3.0.
   */
  public override suspend fun updateByPresetIdConditionalCost(
    presetId: Long,
    name: String,
    volume: Double,
    percent: Double,
    kcal: Double,
    oldCost: Double,
    newCost: Double,
    iconId: Int,
  ): Unit {
    val _result: Unit = mu7.k0({
        _connection ->
      // Only drinks whose cost still equals oldCost take newCost.
      val _sql: String =
          "\n        UPDATE drinks \n        SET name = ?, volume = ?, percent = ?, kcal = ?,\n            cost = CASE WHEN cost = ? THEN ? ELSE cost END,\n            icon_id = ?\n        WHERE preset_id = ?\n    "
      _connection.l0(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.R(name, _argIndex)
        _argIndex = 2
        _stmt.c(volume, _argIndex)
        _argIndex = 3
        _stmt.c(percent, _argIndex)
        _argIndex = 4
        _stmt.c(kcal, _argIndex)
        _argIndex = 5
        // oldCost fills the CASE test at placeholder 5 and newCost its THEN value at 6, matching
        // their order in the SQL.
        _stmt.c(oldCost, _argIndex)
        _argIndex = 6
        _stmt.c(newCost, _argIndex)
        _argIndex = 7
        _stmt.a(iconId.toLong(), _argIndex)
        _argIndex = 8
        _stmt.a(presetId, _argIndex)
        _stmt.f0()
      }
    }, __db, false, true)
  }

  /**
   * Multiplies every row's volume by factor and rounds to `decimals` places. With factor 0.001 and
   * decimals 3, a volume of 500 becomes 0.5. There is no WHERE, so all drinks are rescaled in one
   * statement.
   */
  public override suspend fun scaleVolumes(factor: Double, decimals: Int): Unit {
    val _result: Unit = mu7.k0({ _connection ->
      val _sql: String = "UPDATE drinks SET volume = ROUND(volume * ?, ?)"
      _connection.l0(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.c(factor, _argIndex)
        _argIndex = 2
        _stmt.a(decimals.toLong(), _argIndex)
        _stmt.f0()
      }
    }, __db, false, true)
  }

  /**
   * start_time is divided by 1000 to get seconds, and the day key is an eight-digit year-month-day
   * string, which sorts in time order. With dayOffsetSeconds 21600, a drink at 02:00 local time
   * counts toward the previous day. average_percent is weighted by volume: 500 at 5 and 100 at 40
   * give (2500 + 4000) / 600 = 10.83. A negative cost counts as defaultPrice, so costs 3.0 and -1
   * with defaultPrice 2.5 total 5.5.
   */
  public override suspend fun getDailyStats(
    fromMillis: Long,
    toMillis: Long,
    dayOffsetSeconds: Long,
    defaultPrice: Double,
    volumeToMl: Double,
    alcoholFactor: Double,
    energyFactor: Double,
  ): List<DailyStatRow> = mu7.k0({ _connection ->
    // Days are grouped by local date after shifting start times back by dayOffsetSeconds.
    val _sql: String =
        "\n        SELECT\n            STRFTIME('%Y%m%d', ((start_time / 1000) - ?), 'unixepoch', 'localtime') AS day,\n            SUM(volume * percent) / SUM(volume) AS average_percent,\n            AVG(volume) AS average_volume,\n            COUNT(*) AS num_drinks,\n            SUM(volume) AS total_volume,\n            SUM(CASE WHEN cost >= 0 THEN cost ELSE ? END) AS total_cost,\n            SUM(CASE WHEN kcal >= 0 THEN kcal ELSE (volume * ? * percent / 100 * 0.78924 * 7.1 * ?) END) AS total_energy,\n            SUM(volume * ? * percent / 100 * ?) AS total_alcohol,\n            MIN(start_time) AS start_time_ms,\n            MAX(end_time) AS end_time_ms\n        FROM drinks\n        WHERE (? = -1 OR start_time >= ? + ? * 1000)\n          AND (? = -1 OR start_time <= ? + ? * 1000)\n        GROUP BY STRFTIME('%Y%m%d', ((start_time / 1000) - ?), 'unixepoch', 'localtime')\n        ORDER BY day\n    "
    _connection.l0(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Arguments are bound in the order their placeholders appear in the SQL text. volumeToMl is
      // bound twice (3 and 5), fromMillis at 7 and 8, toMillis at 10 and 11. dayOffsetSeconds goes
      // at 1, 9, 12 and 13, so the range shift and the GROUP BY key use the same offset as the day
      // column.
      _stmt.a(dayOffsetSeconds, _argIndex)
      _argIndex = 2
      _stmt.c(defaultPrice, _argIndex)
      _argIndex = 3
      _stmt.c(volumeToMl, _argIndex)
      _argIndex = 4
      _stmt.c(energyFactor, _argIndex)
      _argIndex = 5
      _stmt.c(volumeToMl, _argIndex)
      _argIndex = 6
      _stmt.c(alcoholFactor, _argIndex)
      _argIndex = 7
      _stmt.a(fromMillis, _argIndex)
      _argIndex = 8
      _stmt.a(fromMillis, _argIndex)
      _argIndex = 9
      _stmt.a(dayOffsetSeconds, _argIndex)
      _argIndex = 10
      _stmt.a(toMillis, _argIndex)
      _argIndex = 11
      _stmt.a(toMillis, _argIndex)
      _argIndex = 12
      _stmt.a(dayOffsetSeconds, _argIndex)
      _argIndex = 13
      _stmt.a(dayOffsetSeconds, _argIndex)
      // Fixed indexes follow the SELECT list order, day at 0 through end_time_ms at 9. Changing
      // that list means changing these numbers too.
      val _columnIndexOfDay: Int = 0
      val _columnIndexOfAveragePercent: Int = 1
      val _columnIndexOfAverageVolume: Int = 2
      val _columnIndexOfNumDrinks: Int = 3
      val _columnIndexOfTotalVolume: Int = 4
      val _columnIndexOfTotalCost: Int = 5
      val _columnIndexOfTotalEnergy: Int = 6
      val _columnIndexOfTotalAlcohol: Int = 7
      val _columnIndexOfStartTimeMs: Int = 8
      val _columnIndexOfEndTimeMs: Int = 9
      val _result: MutableList<DailyStatRow> = mutableListOf()
      while (_stmt.f0()) {
        val _item: DailyStatRow
        val _tmpDay: String
        _tmpDay = _stmt.S(_columnIndexOfDay)
        val _tmpAveragePercent: Double
        _tmpAveragePercent = _stmt.getDouble(_columnIndexOfAveragePercent)
        val _tmpAverageVolume: Double
        _tmpAverageVolume = _stmt.getDouble(_columnIndexOfAverageVolume)
        val _tmpNumDrinks: Int
        _tmpNumDrinks = _stmt.getLong(_columnIndexOfNumDrinks).toInt()
        val _tmpTotalVolume: Double
        _tmpTotalVolume = _stmt.getDouble(_columnIndexOfTotalVolume)
        val _tmpTotalCost: Double
        _tmpTotalCost = _stmt.getDouble(_columnIndexOfTotalCost)
        val _tmpTotalEnergy: Double
        _tmpTotalEnergy = _stmt.getDouble(_columnIndexOfTotalEnergy)
        val _tmpTotalAlcohol: Double
        _tmpTotalAlcohol = _stmt.getDouble(_columnIndexOfTotalAlcohol)
        val _tmpStartTimeMs: Long
        // start_time_ms is the earliest start in the day group and end_time_ms the latest end, so
        // together they span the group's drinking window.
        _tmpStartTimeMs = _stmt.getLong(_columnIndexOfStartTimeMs)
        val _tmpEndTimeMs: Long
        _tmpEndTimeMs = _stmt.getLong(_columnIndexOfEndTimeMs)
        _item =
            DailyStatRow(_tmpDay, _tmpAveragePercent, _tmpAverageVolume, _tmpNumDrinks, _tmpTotalVolume, _tmpTotalCost, _tmpTotalEnergy, _tmpTotalAlcohol, _tmpStartTimeMs, _tmpEndTimeMs)
        _result.add(_item)
      }
      _result
    }
  }, __db, true, false)

  /**
   * Works like getOldestDrinkTime with MAX: an empty table yields null.
   */
  public override suspend fun getNewestDrinkTime(): Long? = mu7.k0({ _connection ->
    val _sql: String = "SELECT MAX(start_time) FROM drinks"
    _connection.l0(_sql).use { _stmt ->
      val _result: Long?
      if (_stmt.f0()) {
        val _tmp: Long?
        if (_stmt.isNull(0)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(0)
        }
        _result = _tmp
      } else {
        _result = null
      }
      _result
    }
  }, __db, true, false)

  /**
   * Groups by trimmed name, so " Beer" and "Beer" merge, while case still separates groups.
   * Returns the 10 most frequent names; groups with equal counts have no set order. A name of only
   * spaces passes `name != ''` and then trims to an empty group. totalAlcoholG for 500 at 5
   * percent is 500 * 0.05 * 0.7893 = 19.73. Bounds here get no day offset, unlike getDailyStats,
   * and -1 turns a bound off.
   */
  public override suspend fun getFavoriteDrinks(fromMillis: Long, toMillis: Long):
      List<FavoriteDrinkRow> = mu7.k0({ _connection ->
    val _sql: String =
        "\n        SELECT TRIM(name) AS name, COUNT(TRIM(name)) AS cnt,\n               SUM(volume * (percent / 100.0) * 0.7893) AS totalAlcoholG\n        FROM drinks\n        WHERE name != '' AND (? = -1 OR start_time >= ?) AND (? = -1 OR start_time <= ?)\n        GROUP BY TRIM(name)\n        ORDER BY cnt DESC\n        LIMIT 10\n    "
    _connection.l0(_sql).use { _stmt ->
      var _argIndex: Int = 1
      // Each bound is bound twice, once for its -1 test and once for the comparison, in the order
      // the placeholders appear.
      _stmt.a(fromMillis, _argIndex)
      _argIndex = 2
      _stmt.a(fromMillis, _argIndex)
      _argIndex = 3
      _stmt.a(toMillis, _argIndex)
      _argIndex = 4
      _stmt.a(toMillis, _argIndex)
      val _columnIndexOfName: Int = 0
      val _columnIndexOfCnt: Int = 1
      val _columnIndexOfTotalAlcoholG: Int = 2
      val _result: MutableList<FavoriteDrinkRow> = mutableListOf()
      while (_stmt.f0()) {
        val _item: FavoriteDrinkRow
        val _tmpName: String
        _tmpName = _stmt.S(_columnIndexOfName)
        val _tmpCnt: Int
        _tmpCnt = _stmt.getLong(_columnIndexOfCnt).toInt()
        val _tmpTotalAlcoholG: Double
        _tmpTotalAlcoholG = _stmt.getDouble(_columnIndexOfTotalAlcoholG)
        _item = FavoriteDrinkRow(_tmpName, _tmpCnt, _tmpTotalAlcoholG)
        _result.add(_item)
      }
      _result
    }
  }, __db, true, false)

  /**
   * requiredConverters hands out p91.q as the list of i72 values for this class.
   */
  public companion object {
    public val requiredConverters: List<i72<*>>
      get() = p91.q
  }
}
