package com.braritec.alcdroid.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns the id on insert while it is still 0.
 */
@Entity(tableName = "bac_effect")
data class BacEffectEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val description: String = "",
    val bacFrom: Double = 0.0,
    val bacTo: Double = 0.0,
    val color: Int = 0,
)
