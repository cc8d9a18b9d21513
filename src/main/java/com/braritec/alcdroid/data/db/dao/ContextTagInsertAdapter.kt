/*
 * Supplies the INSERT OR REPLACE used by ContextTagDao_Impl.insert; bind gives the four values in
 * the column order the SQL lists.
 */
package com.braritec.alcdroid.data.db.dao

import com.braritec.alcdroid.data.db.entity.ContextTagEntity
import unnamed.EntityInsertAdapter
import unnamed.SQLiteStatement

internal class ContextTagInsertAdapter : EntityInsertAdapter<ContextTagEntity>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `context_tags` (`_id`,`label`,`sort_order`,`color`) VALUES (nullif(?, 0),?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: ContextTagEntity) {
    // nullif makes the _id written for id 0 NULL; a nonzero id that already exists overwrites that
    // row.
    statement.a(entity.id, 1)
    statement.R(entity.label, 2)
    statement.a(entity.sortOrder.toLong(), 3)
    statement.a(entity.color.toLong(), 4)
  }
}
