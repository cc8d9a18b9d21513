/*
 * Room DAO for the reminders table. Both list reads sort by date ascending. Insert replaces a row
 * that conflicts on a unique key and returns the row id. Writes and single-row reads suspend, and
 * deletion works either by entity or by bare id.
 */
package com.braritec.alcdroid.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.braritec.alcdroid.data.db.entity.ReminderEntity
import kotlinx.coroutines.flow.Flow

/**
 * getAllReminders is not suspending and returns a Flow. getById returns null for an unknown id.
 */
@Dao
interface ReminderDao {
    @Query("SELECT * FROM reminders ORDER BY date ASC")
    fun getAllReminders(): Flow<List<ReminderEntity>>

    @Query("SELECT * FROM reminders ORDER BY date ASC")
    suspend fun getAllRemindersOnce(): List<ReminderEntity>

    @Query("SELECT * FROM reminders WHERE _id = :id")
    suspend fun getById(id: Long): ReminderEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(reminder: ReminderEntity): Long

    /**
     * Room matches the row by the entity's primary key and overwrites the other columns.
     */
    @Update
    suspend fun update(reminder: ReminderEntity)

    @Delete
    suspend fun delete(reminder: ReminderEntity)

    /**
     * Removes nothing, without error, when no reminder has this id.
     */
    @Query("DELETE FROM reminders WHERE _id = :id")
    suspend fun deleteById(id: Long)
}
