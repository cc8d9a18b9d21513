/*
 * Defines the Room table of reminders, one row per reminder, with its schedule and repeat settings
 * held as Long values.
 */
package com.braritec.alcdroid.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 marks an unsaved row, and Room assigns the _id column on insert.
 */
@Entity(tableName = "reminders")
data class ReminderEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long = 0,
    val name: String = "",
    val message: String = "",
    val enabled: Boolean = false,
    val custom: Boolean = false,
    val date: Long = 0L,
    @ColumnInfo(name = "repeat_after_minutes") val repeatAfterMinutes: Long = -1L,
    @ColumnInfo(name = "repeat_until") val repeatUntil: Long = -1L,
)
