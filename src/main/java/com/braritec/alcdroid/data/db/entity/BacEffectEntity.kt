package com.braritec.alcdroid.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns the id on insert while it is still 0.
 */
@Entity(tableName = "bac_effects")
data class BacEffectEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id") val id: Long = 0,
    val description: String = "",
    @ColumnInfo(name = "bac_from") val bacFrom: Double = 0.0,
    @ColumnInfo(name = "bac_to") val bacTo: Double = 0.0,
    val color: Int = 0,
)
