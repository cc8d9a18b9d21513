/*
 * Implements BacEffectDao with plain SQL over bac_effects. Each read prepares a statement on the
 * connection it is given, finds the column positions once, turns every row into a BacEffectEntity
 * and closes the statement in a finally block. Writes go through three adapters built in init, one
 * each for insert, update and delete, while deleteAll runs its own DELETE. One-off reads pass
 * true, false to mu7.k0 and writes pass false, true; the Flow read hands its block to zz1.w
 * together with the table name bac_effects.
 */
package com.braritec.alcdroid.data.db.dao

import com.braritec.alcdroid.data.db.entity.BacEffectEntity
import kotlin.reflect.KClass
import unnamed.EntityDeleteOrUpdateAdapter
import unnamed.EntityInsertAdapter
import unnamed.Flow
import unnamed.RoomDatabase
import unnamed.SQLiteConnection
import unnamed.SQLiteStatement
import unnamed.mu7
import unnamed.w12
import unnamed.zz1

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class BacEffectDao_Impl(
  __db: RoomDatabase,
) : BacEffectDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfBacEffectEntity: EntityInsertAdapter<BacEffectEntity>

  private val __deleteAdapterOfBacEffectEntity: EntityDeleteOrUpdateAdapter<BacEffectEntity>

  private val __updateAdapterOfBacEffectEntity: EntityDeleteOrUpdateAdapter<BacEffectEntity>
  /**
   * The three adapters are made once per DAO and reused by every call; each gives its SQL in
   * createQuery and its values in bind.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfBacEffectEntity = BacEffectInsertAdapter()
    this.__deleteAdapterOfBacEffectEntity = BacEffectDeleteAdapter()
    this.__updateAdapterOfBacEffectEntity = BacEffectUpdateAdapter()
  }

  /**
   * Same rows and order as getAllEffectsOnce; the row mapping is identical, only the wrapper
   * around it differs.
   */
  public override fun getAllEffects(): Flow<List<BacEffectEntity>> {
    val _sql: String = "SELECT * FROM bac_effects ORDER BY bac_from ASC"
    // The array names bac_effects, the one table this SELECT reads.
    return zz1.w(__db, arrayOf("bac_effects"), { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions are looked up once, before the row loop, and reused for every row.
        val _columnIndexOfId: Int = w12.B(_stmt, "_id")
        val _columnIndexOfDescription: Int = w12.B(_stmt, "description")
        val _columnIndexOfBacFrom: Int = w12.B(_stmt, "bac_from")
        val _columnIndexOfBacTo: Int = w12.B(_stmt, "bac_to")
        val _columnIndexOfColor: Int = w12.B(_stmt, "color")
        val _result: MutableList<BacEffectEntity> = mutableListOf<BacEffectEntity>()
        // Each true from step is one row; on an empty table the loop never runs and an empty list
        // is returned.
        while (_stmt.step()) {
          val _item: BacEffectEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDescription: String
          _tmpDescription = _stmt.S(_columnIndexOfDescription)
          val _tmpBacFrom: Double
          _tmpBacFrom = _stmt.getDouble(_columnIndexOfBacFrom)
          val _tmpBacTo: Double
          _tmpBacTo = _stmt.getDouble(_columnIndexOfBacTo)
          val _tmpColor: Int
          // color is read as a Long and narrowed with toInt, the reverse of the toLong used when
          // writing, so any Int, negative ones included, reads back unchanged.
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          _item = BacEffectEntity(_tmpId, _tmpDescription, _tmpBacFrom, _tmpBacTo, _tmpColor)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when reading a column throws.
        _stmt.close()
      }
    })
  }

  /**
   * Returns the id from insertAndReturnId; for an entity with id 0 the adapter's SQL writes NULL
   * for _id rather than 0.
   */
  public override suspend fun insert(effect: BacEffectEntity): Long = mu7.k0(__db, false, true) { _connection ->
    __insertAdapterOfBacEffectEntity.insertAndReturnId(_connection, effect)
  }

  /**
   * The row is matched by effect.id; if no row has that id, nothing changes.
   */
  public override suspend fun update(effect: BacEffectEntity): Unit = mu7.k0(__db, false, true) { _connection ->
    __updateAdapterOfBacEffectEntity.handle(_connection, effect)
  }

  /**
   * Only effect.id decides which row goes; the entity's other fields play no part.
   */
  public override suspend fun delete(effect: BacEffectEntity): Unit = mu7.k0(__db, false, true) { _connection ->
    __deleteAdapterOfBacEffectEntity.handle(_connection, effect)
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM bac_effects"
    return mu7.k0(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the DELETE; it yields no rows, so its result is not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads at most one row: the first step decides between an entity and null.
   */
  public override suspend fun getById(id: Long): BacEffectEntity? {
    val _sql: String = "SELECT * FROM bac_effects WHERE _id = ?"
    return mu7.k0(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The id is given for position 1, the query's only placeholder, before the first step runs
        // the query.
        _stmt.a(id, 1)
        val _columnIndexOfId: Int = w12.B(_stmt, "_id")
        val _columnIndexOfDescription: Int = w12.B(_stmt, "description")
        val _columnIndexOfBacFrom: Int = w12.B(_stmt, "bac_from")
        val _columnIndexOfBacTo: Int = w12.B(_stmt, "bac_to")
        val _columnIndexOfColor: Int = w12.B(_stmt, "color")
        val _result: BacEffectEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDescription: String
          _tmpDescription = _stmt.S(_columnIndexOfDescription)
          val _tmpBacFrom: Double
          _tmpBacFrom = _stmt.getDouble(_columnIndexOfBacFrom)
          val _tmpBacTo: Double
          _tmpBacTo = _stmt.getDouble(_columnIndexOfBacTo)
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          _result = BacEffectEntity(_tmpId, _tmpDescription, _tmpBacFrom, _tmpBacTo, _tmpColor)
        } else {
          // No row with this id gives null, not an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same SQL and row mapping as getAllEffects, but run once and returned as a plain List.
   */
  public override suspend fun getAllEffectsOnce(): List<BacEffectEntity> {
    val _sql: String = "SELECT * FROM bac_effects ORDER BY bac_from ASC"
    return mu7.k0(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = w12.B(_stmt, "_id")
        val _columnIndexOfDescription: Int = w12.B(_stmt, "description")
        val _columnIndexOfBacFrom: Int = w12.B(_stmt, "bac_from")
        val _columnIndexOfBacTo: Int = w12.B(_stmt, "bac_to")
        val _columnIndexOfColor: Int = w12.B(_stmt, "color")
        val _result: MutableList<BacEffectEntity> = mutableListOf<BacEffectEntity>()
        while (_stmt.step()) {
          val _item: BacEffectEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpDescription: String
          _tmpDescription = _stmt.S(_columnIndexOfDescription)
          val _tmpBacFrom: Double
          _tmpBacFrom = _stmt.getDouble(_columnIndexOfBacFrom)
          val _tmpBacTo: Double
          _tmpBacTo = _stmt.getDouble(_columnIndexOfBacTo)
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          _item = BacEffectEntity(_tmpId, _tmpDescription, _tmpBacFrom, _tmpBacTo, _tmpColor)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty, because every column is read directly as a number or text and so needs no type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
