package com.braritec.alcdroid.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates the id on insert; sortOrder is stored separately.
 */
@Entity(tableName = "context_tags")
data class ContextTagEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id") val id: Long = 0,
    val label: String = "",
    @ColumnInfo(name = "sort_order") val sortOrder: Int = 0,
    val color: Int = 0,
)
