package com.braritec.alcdroid.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room generates the id on insert; sortOrder is stored separately.
 */
@Entity(tableName = "context_tag")
data class ContextTagEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val label: String = "",
    val sortOrder: Int = 0,
    val color: Int = 0,
)
