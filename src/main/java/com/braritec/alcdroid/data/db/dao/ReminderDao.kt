package com.braritec.alcdroid.data.db.dao

import com.braritec.alcdroid.data.db.entity.ReminderEntity

import unnamed.sh1

/**
 * getAllReminders is not suspending and returns an sh1. getById returns null for an unknown id.
 */
interface ReminderDao {
    fun getAllReminders(): sh1<List<ReminderEntity>>

    suspend fun getAllRemindersOnce(): List<ReminderEntity>

    suspend fun getById(id: Long): ReminderEntity?

    suspend fun insert(reminder: ReminderEntity): Long

    suspend fun update(reminder: ReminderEntity)

    suspend fun delete(reminder: ReminderEntity)

    suspend fun deleteById(id: Long)
}
