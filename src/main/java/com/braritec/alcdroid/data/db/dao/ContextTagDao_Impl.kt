/*
 * Implements ContextTagDao with plain SQL. Tag reads prepare the statement on the given
 * connection, find the four column positions once and map each row to a ContextTagEntity, closing
 * the statement in finally. Tag lists are ordered by sort_order and then _id, so tags with equal
 * sort_order keep a fixed order. getTagUsageCounts is the only read that also touches drinks, and
 * it names both tables when handing its block to zz1.w. Writes use the insert, update and delete
 * adapters built once in init and pass false, true to mu7.k0, where one-off reads pass true,
 * false.
 */
package com.braritec.alcdroid.data.db.dao

import com.braritec.alcdroid.data.db.entity.ContextTagEntity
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
public class ContextTagDao_Impl(
  __db: RoomDatabase,
) : ContextTagDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfContextTagEntity: EntityInsertAdapter<ContextTagEntity>

  private val __deleteAdapterOfContextTagEntity: EntityDeleteOrUpdateAdapter<ContextTagEntity>

  private val __updateAdapterOfContextTagEntity: EntityDeleteOrUpdateAdapter<ContextTagEntity>
  /**
   * Adapters are made once per DAO and shared by every insert, update and delete call.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfContextTagEntity = ContextTagInsertAdapter()
    this.__deleteAdapterOfContextTagEntity = ContextTagDeleteAdapter()
    this.__updateAdapterOfContextTagEntity = ContextTagUpdateAdapter()
  }

  /**
   * Same rows and order as getAllTagsOnce, returned through zz1.w instead of as a one-off call.
   */
  public override fun getAllTags(): Flow<List<ContextTagEntity>> {
    val _sql: String = "SELECT * FROM context_tags ORDER BY sort_order ASC, _id ASC"
    // Only context_tags is listed, the one table this SELECT reads.
    return zz1.w(__db, arrayOf("context_tags"), { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions are looked up once and reused for each row.
        val _columnIndexOfId: Int = w12.B(_stmt, "_id")
        val _columnIndexOfLabel: Int = w12.B(_stmt, "label")
        val _columnIndexOfSortOrder: Int = w12.B(_stmt, "sort_order")
        val _columnIndexOfColor: Int = w12.B(_stmt, "color")
        val _result: MutableList<ContextTagEntity> = mutableListOf<ContextTagEntity>()
        // With no tags the loop never runs and the list is empty.
        while (_stmt.step()) {
          val _item: ContextTagEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.S(_columnIndexOfLabel)
          val _tmpSortOrder: Int
          // sort_order and color are read as Long and narrowed with toInt, the reverse of the
          // toLong in the adapters, so an Int such as -1 reads back as -1.
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          _item = ContextTagEntity(_tmpId, _tmpLabel, _tmpSortOrder, _tmpColor)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even if a read throws.
        _stmt.close()
      }
    })
  }

  /**
   * One-off read in the same order; an empty table gives an empty list.
   */
  public override suspend fun getAllTagsOnce(): List<ContextTagEntity> {
    val _sql: String = "SELECT * FROM context_tags ORDER BY sort_order ASC, _id ASC"
    return mu7.k0(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = w12.B(_stmt, "_id")
        val _columnIndexOfLabel: Int = w12.B(_stmt, "label")
        val _columnIndexOfSortOrder: Int = w12.B(_stmt, "sort_order")
        val _columnIndexOfColor: Int = w12.B(_stmt, "color")
        val _result: MutableList<ContextTagEntity> = mutableListOf<ContextTagEntity>()
        while (_stmt.step()) {
          val _item: ContextTagEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.S(_columnIndexOfLabel)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          _item = ContextTagEntity(_tmpId, _tmpLabel, _tmpSortOrder, _tmpColor)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Counts, per tag, the drinks whose comma-separated context_tags list contains the tag's id
  public override fun getTagUsageCounts(): Flow<List<TagUsageRow>> {
    // A drink whose context_tags is NULL builds a NULL string, so LIKE finds no match and that
    // drink adds to no count. Spaces also break the match: "3, 12" is padded to ",3, 12,", which
    // does not contain ",12,".
    val _sql: String =
        "\n        SELECT ct._id AS tagId, COUNT(d._id) AS usageCount\n        FROM context_tags ct\n        LEFT JOIN drinks d\n            ON (',' || d.context_tags || ',') LIKE ('%,' || ct._id || ',%')\n        GROUP BY ct._id\n    "
    // Both tables are listed because the counts depend on rows in each.
    return zz1.w(__db, arrayOf("context_tags", "drinks"), { _connection: SQLiteConnection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<TagUsageRow> = mutableListOf<TagUsageRow>()
        while (_stmt.step()) {
          val _item: TagUsageRow
          val _tmpTagId: Long
          // Columns are read by position, not name: 0 must stay tagId and 1 usageCount, so
          // reordering the SELECT would swap them.
          _tmpTagId = _stmt.getLong(0)
          val _tmpUsageCount: Int
          // COUNT comes back as a Long and is narrowed with toInt.
          _tmpUsageCount = _stmt.getLong(1).toInt()
          _item = TagUsageRow(_tmpTagId, _tmpUsageCount)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * For a tag with id 0 the adapter writes NULL for _id; the Long returned is the id from
   * insertAndReturnId.
   */
  public override suspend fun insert(tag: ContextTagEntity): Long = mu7.k0(__db, false, true) { _connection ->
    __insertAdapterOfContextTagEntity.insertAndReturnId(_connection, tag)
  }

  /**
   * The row is matched by tag.id; if no row has it, nothing changes.
   */
  public override suspend fun update(tag: ContextTagEntity): Unit = mu7.k0(__db, false, true) { _connection ->
    __updateAdapterOfContextTagEntity.handle(_connection, tag)
  }

  /**
   * Only tag.id picks the row to delete.
   */
  public override suspend fun delete(tag: ContextTagEntity): Unit = mu7.k0(__db, false, true) { _connection ->
    __deleteAdapterOfContextTagEntity.handle(_connection, tag)
  }

  public companion object {
    /**
     * Empty, because every column is read directly as a number or text and needs no type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
