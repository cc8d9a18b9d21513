/*
 * Supplies the UPDATE OR ABORT used by BacEffectDao_Impl.update, rewriting all five columns of the
 * row whose _id equals entity.id; a constraint failure aborts the statement.
 */
package com.braritec.alcdroid.data.db.dao

import com.braritec.alcdroid.data.db.entity.BacEffectEntity
import unnamed.EntityDeleteOrUpdateAdapter
import unnamed.SQLiteStatement

internal class BacEffectUpdateAdapter : EntityDeleteOrUpdateAdapter<BacEffectEntity>() {
  public override fun createQuery(): String =
      "UPDATE OR ABORT `bac_effects` SET `_id` = ?,`description` = ?,`bac_from` = ?,`bac_to` = ?,`color` = ? WHERE `_id` = ?"

  public override fun bind(statement: SQLiteStatement, entity: BacEffectEntity) {
    statement.a(entity.id, 1)
    statement.R(entity.description, 2)
    statement.c(entity.bacFrom, 3)
    statement.c(entity.bacTo, 4)
    statement.a(entity.color.toLong(), 5)
    // The id is used twice, so for id 7 only row 7 is updated and its _id stays 7; changing an
    // entity's id cannot be saved through update.
    statement.a(entity.id, 6)
  }
}
