/*
 * Room entity keyed directly by date rather than a generated id, so each date value has at most
 * one row.
 */
package com.braritec.alcdroid.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "logged_days")
data class LoggedDayEntity(
    @PrimaryKey
    val date: Long = 0,
    val bac: Double = -1.0,
    val comment: String? = null,
)
