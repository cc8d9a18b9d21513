/*
 * Supplies the INSERT OR REPLACE used by BacEffectDao_Impl.insert; bind gives the five values in
 * the column order the SQL lists.
 */
package com.braritec.alcdroid.data.db.dao

import com.braritec.alcdroid.data.db.entity.BacEffectEntity
import unnamed.EntityInsertAdapter
import unnamed.SQLiteStatement

internal class BacEffectInsertAdapter : EntityInsertAdapter<BacEffectEntity>() {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `bac_effects` (`_id`,`description`,`bac_from`,`bac_to`,`color`) VALUES (nullif(?, 0),?,?,?,?)"

  public override fun bind(statement: SQLiteStatement, entity: BacEffectEntity) {
    // nullif makes the _id written for id 0 NULL instead of 0; any other id overwrites an existing
    // row that already has it.
    statement.a(entity.id, 1)
    statement.R(entity.description, 2)
    statement.c(entity.bacFrom, 3)
    statement.c(entity.bacTo, 4)
    // color is widened with toLong here and narrowed back with toInt on every read.
    statement.a(entity.color.toLong(), 5)
  }
}
