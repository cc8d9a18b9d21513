/*
 * Passes reminder reads and writes straight to the DAO and offers the list as a Flow or as a
 * one-shot suspend call. Unlike the logged-day and preset repositories, it schedules no worker
 * after changes.
 */
package com.braritec.alcdroid.data.repository

import com.braritec.alcdroid.data.db.dao.ReminderDao
import com.braritec.alcdroid.data.db.entity.ReminderEntity
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReminderRepository @Inject constructor(
    private val reminderDao: ReminderDao,
) {
    /**
     * Each call returns a new Flow from the DAO.
     */
    fun getAllReminders(): Flow<List<ReminderEntity>> =
        reminderDao.getAllReminders()

    suspend fun getAllRemindersOnce(): List<ReminderEntity> =
        reminderDao.getAllRemindersOnce()

    suspend fun insert(reminder: ReminderEntity): Long =
        reminderDao.insert(reminder)

    suspend fun getById(id: Long): ReminderEntity? =
        reminderDao.getById(id)

    suspend fun update(reminder: ReminderEntity) {
        reminderDao.update(reminder)
    }

    suspend fun delete(reminder: ReminderEntity) {
        reminderDao.delete(reminder)
    }

    suspend fun deleteById(id: Long) {
        reminderDao.deleteById(id)
    }
}
