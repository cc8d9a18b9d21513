/*
 * Supplies the DELETE used by BacEffectDao_Impl.delete: only entity.id is used, so the row is
 * chosen by _id alone and nothing is deleted when no row has that id.
 */
package com.braritec.alcdroid.data.db.dao

import com.braritec.alcdroid.data.db.entity.BacEffectEntity
import unnamed.EntityDeleteOrUpdateAdapter
import unnamed.SQLiteStatement

internal class BacEffectDeleteAdapter : EntityDeleteOrUpdateAdapter<BacEffectEntity>() {
  public override fun createQuery(): String = "DELETE FROM `bac_effects` WHERE `_id` = ?"

  public override fun bind(statement: SQLiteStatement, entity: BacEffectEntity) {
    statement.a(entity.id, 1)
  }
}
