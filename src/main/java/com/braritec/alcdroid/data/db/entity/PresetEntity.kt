package com.braritec.alcdroid.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Volume, percent, kcal and cost are kept as Strings here, not as the Doubles used in DrinkEntity.
 */
@Entity(tableName = "presets")
data class PresetEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id") val id: Long = 0,
    @ColumnInfo(name = "icon_id") val iconId: Int = 0,
    val name: String = "",
    val volume: String = "",
    val percent: String = "",
    val kcal: String = "",
    val cost: String = "",
    val duration: Int = -1,
)
