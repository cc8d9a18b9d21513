package com.braritec.alcdroid.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * kcal, cost and presetId default to -1, not 0, so unset differs from zero.
 */
@Entity(tableName = "drink")
data class DrinkEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val iconId: Int = 0,
    val name: String = "",
    val volume: Double = 0.0,
    val percent: Double = 0.0,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val delay: Int = 5,
    val kcal: Double = -1.0,
    val cost: Double = -1.0,
    val contextTags: String = "",
    val presetId: Long = -1,
)
