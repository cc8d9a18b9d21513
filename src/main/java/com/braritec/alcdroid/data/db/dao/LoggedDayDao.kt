/*
 * Reads and writes the logged_days table, where each row holds a day's `date` as an epoch day, a
 * bac and an optional comment. Peak BAC goes through upsertPeakBac: it first tries to insert a
 * bare row with a null comment, then raises bac only where the stored value is empty, zero or
 * lower, so a comment is never touched. upsert instead writes the whole row.
 */
package com.braritec.alcdroid.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.braritec.alcdroid.data.db.entity.LoggedDayEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface LoggedDayDao {

    /**
     * Replaces a conflicting row wholesale, so a null comment here clears a stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(day: LoggedDayEntity)

    /**
     * Persist a day's peak BAC without overwriting a curated `comment`
     * or demoting a higher stored value.
     */
    @Transaction
    suspend fun upsertPeakBac(epochDay: Long, bac: Double) {
        // Runs first so the update below has a row to change; an ignored insert leaves the stored
        // row as it was.
        insertPeakBacIfAbsent(epochDay, bac)
        // Stored 0.4 with bac 0.6 becomes 0.6, stored 0.8 stays 0.8, and stored null, empty or 0
        // is overwritten.
        updatePeakBacIfNotSober(epochDay, bac)
    }

    @Query("INSERT OR IGNORE INTO logged_days (`date`, bac, comment) VALUES (:epochDay, :bac, NULL)")
    suspend fun insertPeakBacIfAbsent(epochDay: Long, bac: Double)

    /**
     * The WHERE clause matches only rows whose value changes; CAST compares a text bac as a
     * number.
     */
    @Query(
        """UPDATE logged_days
           SET bac = CASE
               WHEN bac IS NULL OR bac = '' OR CAST(bac AS REAL) = 0.0 THEN :bac
               WHEN :bac > CAST(bac AS REAL) THEN :bac
               ELSE bac
           END
           WHERE `date` = :epochDay
           AND (bac IS NULL OR bac = '' OR CAST(bac AS REAL) = 0.0 OR :bac > CAST(bac AS REAL))"""
    )
    suspend fun updatePeakBacIfNotSober(epochDay: Long, bac: Double)

    @Query("SELECT * FROM logged_days ORDER BY `date` DESC")
    fun getAllLoggedDays(): Flow<List<LoggedDayEntity>>

    @Query("SELECT * FROM logged_days ORDER BY `date` DESC")
    suspend fun getAllLoggedDaysOnce(): List<LoggedDayEntity>

    /**
     * The Flow emits null while the day has no row.
     */
    @Query("SELECT * FROM logged_days WHERE `date` = :epochDay LIMIT 1")
    fun getLoggedDayFlow(epochDay: Long): Flow<LoggedDayEntity?>

    @Query("SELECT * FROM logged_days WHERE `date` = :epochDay LIMIT 1")
    suspend fun getLoggedDay(epochDay: Long): LoggedDayEntity?

    @Query("SELECT MIN(`date`) FROM logged_days")
    suspend fun getOldestLoggedDayEpochDay(): Long?

    @Query("SELECT * FROM logged_days WHERE `date` BETWEEN :fromEpochDay AND :toEpochDay ORDER BY `date` DESC")
    fun getLoggedDaysInRange(fromEpochDay: Long, toEpochDay: Long): Flow<List<LoggedDayEntity>>

    @Query("DELETE FROM logged_days WHERE `date` = :epochDay")
    suspend fun deleteByEpochDay(epochDay: Long)

    @Query("DELETE FROM logged_days")
    suspend fun deleteAll()
}
