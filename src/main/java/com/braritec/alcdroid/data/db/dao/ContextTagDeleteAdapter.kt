/*
 * Supplies the DELETE used by ContextTagDao_Impl.delete; the tag's id alone picks the row, so an
 * id that no row has deletes nothing.
 */
package com.braritec.alcdroid.data.db.dao

import com.braritec.alcdroid.data.db.entity.ContextTagEntity
import unnamed.EntityDeleteOrUpdateAdapter
import unnamed.SQLiteStatement

internal class ContextTagDeleteAdapter : EntityDeleteOrUpdateAdapter<ContextTagEntity>() {
  public override fun createQuery(): String = "DELETE FROM `context_tags` WHERE `_id` = ?"

  public override fun bind(statement: SQLiteStatement, entity: ContextTagEntity) {
    statement.a(entity.id, 1)
  }
}
