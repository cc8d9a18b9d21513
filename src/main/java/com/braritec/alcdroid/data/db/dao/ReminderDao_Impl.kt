/*
 * Maps reminder rows in the `reminders` table to and from ReminderEntity objects through Room's
 * connection and statement APIs. Three statement adapters, built once in init, serve insert,
 * delete and update; the remaining methods prepare their SQL on the spot. Writes run inside a
 * transaction, while the one-shot reads run read-only without one. getAllReminders instead returns
 * a Flow that Room re-queries whenever the reminders table changes. Every read builds the entity
 * with the same column-to-field steps, and booleans are stored as 1 or 0.
 */
package com.braritec.alcdroid.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.braritec.alcdroid.`data`.db.entity.ReminderEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

public class ReminderDao_Impl(
    private val __db: RoomDatabase,
) : ReminderDao {
  /**
   * Built once in init and reused by every insert call; the delete and update adapters below are
   * set up the same way.
   */
  private val __insertAdapterOfReminderEntity: EntityInsertAdapter<ReminderEntity>

  private val __deleteAdapterOfReminderEntity: EntityDeleteOrUpdateAdapter<ReminderEntity>

  private val __updateAdapterOfReminderEntity: EntityDeleteOrUpdateAdapter<ReminderEntity>

  init {
    __insertAdapterOfReminderEntity = object : EntityInsertAdapter<ReminderEntity>() {
      protected override fun createQuery(): String {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh rowid; a non-zero id that
        // already exists is replaced whole by OR REPLACE. For example, id 0 gives a new row, and
        // id 5 overwrites row 5.
        return "INSERT OR REPLACE INTO `reminders` (`_id`,`name`,`message`,`enabled`,`custom`,`date`,`repeat_after_minutes`,`repeat_until`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
      }

      protected override fun bind(statement: SQLiteStatement, entity: ReminderEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.message)
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read paths turn
        // any non-zero value back into true.
        val _tmp: Int = if (entity.enabled) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.custom) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        statement.bindLong(6, entity.date)
        statement.bindLong(7, entity.repeatAfterMinutes)
        statement.bindLong(8, entity.repeatUntil)
      }
    }
    __deleteAdapterOfReminderEntity = object : EntityDeleteOrUpdateAdapter<ReminderEntity>() {
      protected override fun createQuery(): String {
        // Only the primary key matters here; the entity's other fields are ignored when a row is
        // matched.
        return "DELETE FROM `reminders` WHERE `_id` = ?"
      }

      protected override fun bind(statement: SQLiteStatement, entity: ReminderEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    __updateAdapterOfReminderEntity = object : EntityDeleteOrUpdateAdapter<ReminderEntity>() {
      protected override fun createQuery(): String {
        // OR ABORT rolls back this statement on a constraint conflict and throws, unlike the
        // replace behaviour of insert.
        return "UPDATE OR ABORT `reminders` SET `_id` = ?,`name` = ?,`message` = ?,`enabled` = ?,`custom` = ?,`date` = ?,`repeat_after_minutes` = ?,`repeat_until` = ? WHERE `_id` = ?"
      }

      protected override fun bind(statement: SQLiteStatement, entity: ReminderEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.message)
        val _tmp: Int = if (entity.enabled) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.custom) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
        statement.bindLong(6, entity.date)
        statement.bindLong(7, entity.repeatAfterMinutes)
        statement.bindLong(8, entity.repeatUntil)
        // The ninth placeholder is the WHERE key, so the row is found by its current id. An id
        // with no row updates nothing and raises no error.
        statement.bindLong(9, entity.id)
      }
    }
  }

  public override suspend fun insert(reminder: ReminderEntity): Long {
    // The arguments mean not read-only and inside a transaction, so a failure in the block leaves
    // the table unchanged.
    return performSuspending(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfReminderEntity.insertAndReturnId(_connection, reminder)
      _result
    }
  }

  public override suspend fun delete(reminder: ReminderEntity): Unit {
    // Runs the delete adapter in a write transaction; removing a row that is not there is not an
    // error.
    return performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfReminderEntity.handle(_connection, reminder)
    }
  }

  public override suspend fun update(reminder: ReminderEntity): Unit {
    // Runs the update adapter in a write transaction, matching the row on entity.id.
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfReminderEntity.handle(_connection, reminder)
    }
  }

  public override fun getAllReminders(): Flow<List<ReminderEntity>> {
    val _sql: String = "SELECT * FROM reminders ORDER BY date ASC"
    // Room watches the listed table and runs this block again after each change to it, emitting a
    // fresh list sorted by date.
    return createFlow(__db, false, arrayOf("reminders")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are resolved by column name once per query run, so the column order of SELECT *
        // does not matter; a missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfCustom: Int = getColumnIndexOrThrow(_stmt, "custom")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfRepeatAfterMinutes: Int = getColumnIndexOrThrow(_stmt, "repeat_after_minutes")
        val _columnIndexOfRepeatUntil: Int = getColumnIndexOrThrow(_stmt, "repeat_until")
        val _result: MutableList<ReminderEntity> = mutableListOf()
        // step() moves to the next row and returns false after the last one, so an empty table
        // yields an empty list.
        while (_stmt.step()) {
          val _item: ReminderEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
          // Any non-zero stored value counts as true, not only 1.
          _tmpEnabled = _tmp != 0
          val _tmpCustom: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfCustom).toInt()
          _tmpCustom = _tmp_1 != 0
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpRepeatAfterMinutes: Long
          _tmpRepeatAfterMinutes = _stmt.getLong(_columnIndexOfRepeatAfterMinutes)
          val _tmpRepeatUntil: Long
          _tmpRepeatUntil = _stmt.getLong(_columnIndexOfRepeatUntil)
          _item = ReminderEntity(_tmpId, _tmpName, _tmpMessage, _tmpEnabled, _tmpCustom, _tmpDate, _tmpRepeatAfterMinutes, _tmpRepeatUntil)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllRemindersOnce(): List<ReminderEntity> {
    val _sql: String = "SELECT * FROM reminders ORDER BY date ASC"
    // Read-only and outside a transaction: it returns a single snapshot and does not follow later
    // changes.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfCustom: Int = getColumnIndexOrThrow(_stmt, "custom")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfRepeatAfterMinutes: Int = getColumnIndexOrThrow(_stmt, "repeat_after_minutes")
        val _columnIndexOfRepeatUntil: Int = getColumnIndexOrThrow(_stmt, "repeat_until")
        val _result: MutableList<ReminderEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ReminderEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
          _tmpEnabled = _tmp != 0
          val _tmpCustom: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfCustom).toInt()
          _tmpCustom = _tmp_1 != 0
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpRepeatAfterMinutes: Long
          _tmpRepeatAfterMinutes = _stmt.getLong(_columnIndexOfRepeatAfterMinutes)
          val _tmpRepeatUntil: Long
          _tmpRepeatUntil = _stmt.getLong(_columnIndexOfRepeatUntil)
          _item = ReminderEntity(_tmpId, _tmpName, _tmpMessage, _tmpEnabled, _tmpCustom, _tmpDate, _tmpRepeatAfterMinutes, _tmpRepeatUntil)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getById(id: Long): ReminderEntity? {
    val _sql: String = "SELECT * FROM reminders WHERE _id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binds the id to the single placeholder; placeholder indices start at 1.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfCustom: Int = getColumnIndexOrThrow(_stmt, "custom")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfRepeatAfterMinutes: Int = getColumnIndexOrThrow(_stmt, "repeat_after_minutes")
        val _columnIndexOfRepeatUntil: Int = getColumnIndexOrThrow(_stmt, "repeat_until")
        val _result: ReminderEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpEnabled: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
          _tmpEnabled = _tmp != 0
          val _tmpCustom: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfCustom).toInt()
          _tmpCustom = _tmp_1 != 0
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpRepeatAfterMinutes: Long
          _tmpRepeatAfterMinutes = _stmt.getLong(_columnIndexOfRepeatAfterMinutes)
          val _tmpRepeatUntil: Long
          _tmpRepeatUntil = _stmt.getLong(_columnIndexOfRepeatUntil)
          _result = ReminderEntity(_tmpId, _tmpName, _tmpMessage, _tmpEnabled, _tmpCustom, _tmpDate, _tmpRepeatAfterMinutes, _tmpRepeatUntil)
        } else {
          // No row with that id gives null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteById(id: Long): Unit {
    val _sql: String = "DELETE FROM reminders WHERE _id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // One step runs the DELETE; an id with no row deletes nothing.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column maps directly to a Long, String or Boolean field,
     * so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
