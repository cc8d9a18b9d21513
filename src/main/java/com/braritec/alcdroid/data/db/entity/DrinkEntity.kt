/*
 * Room entity for table drinks. Each row is one drink with its amounts, start and end times, kcal,
 * cost, context tags packed into one string, and a preset id.
 */
package com.braritec.alcdroid.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only presetId also has a SQL column default of -1, matching its Kotlin default, so rows inserted
 * without that column also read back -1.
 */
@Entity(tableName = "drinks")
data class DrinkEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id") val id: Long = 0,
    @ColumnInfo(name = "icon_id") val iconId: Int = 0,
    val name: String = "",
    val volume: Double = 0.0,
    val percent: Double = 0.0,
    @ColumnInfo(name = "start_time") val startTime: Long = 0,
    @ColumnInfo(name = "end_time") val endTime: Long = 0,
    val delay: Int = 5,
    val kcal: Double = -1.0,
    val cost: Double = -1.0,
    @ColumnInfo(name = "context_tags") val contextTags: String = "",
    @ColumnInfo(name = "preset_id", defaultValue = "-1") val presetId: Long = -1,
)
