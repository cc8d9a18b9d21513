/*
 * Supplies the UPDATE OR ABORT used by ContextTagDao_Impl.update, rewriting all four columns of
 * the row whose _id equals entity.id; a constraint failure aborts the statement.
 */
package com.braritec.alcdroid.data.db.dao

import com.braritec.alcdroid.data.db.entity.ContextTagEntity
import unnamed.EntityDeleteOrUpdateAdapter
import unnamed.SQLiteStatement

internal class ContextTagUpdateAdapter : EntityDeleteOrUpdateAdapter<ContextTagEntity>() {
  public override fun createQuery(): String =
      "UPDATE OR ABORT `context_tags` SET `_id` = ?,`label` = ?,`sort_order` = ?,`color` = ? WHERE `_id` = ?"

  public override fun bind(statement: SQLiteStatement, entity: ContextTagEntity) {
    statement.a(entity.id, 1)
    statement.R(entity.label, 2)
    statement.a(entity.sortOrder.toLong(), 3)
    statement.a(entity.color.toLong(), 4)
    // The id is used twice, so for id 5 only row 5 changes and its _id stays 5; update cannot move
    // a tag to a new id.
    statement.a(entity.id, 5)
  }
}
