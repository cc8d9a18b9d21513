/*
 * Wraps the BAC effect DAO so that reads pass straight through, while every write also schedules
 * an achievement recalculation. Inserts and updates can also mark the effects as user-customized
 * in preferences. Lookups by BAC load the whole list and match half-open ranges. The database
 * write runs before these side effects, so a failed schedule is only logged and the stored change
 * stays.
 */
package com.braritec.alcdroid.data.repository

import android.content.Context
import android.util.Log
import com.braritec.alcdroid.data.db.dao.BacEffectDao
import com.braritec.alcdroid.data.db.entity.BacEffectEntity
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.work.AchievementRecalcWorker
import kotlinx.coroutines.flow.Flow
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BacEffectRepository @Inject constructor(
    private val bacEffectDao: BacEffectDao,
    @ApplicationContext private val context: Context,
    private val prefs: AppPreferences
) {
    fun getAllEffects(): Flow<List<BacEffectEntity>> = bacEffectDao.getAllEffects()

    suspend fun getAllEffectsOnce(): List<BacEffectEntity> = bacEffectDao.getAllEffectsOnce()

    suspend fun getById(id: Long): BacEffectEntity? = bacEffectDao.getById(id)

    /**
     * Pass false for writes that should not mark the effects as customized; a recalc is scheduled
     * either way.
     */
    suspend fun insert(effect: BacEffectEntity, trackCustomization: Boolean = true): Long {
        val id = bacEffectDao.insert(effect)
        handleMutation(trackCustomization)
        return id
    }

    suspend fun update(effect: BacEffectEntity, trackCustomization: Boolean = true) {
        bacEffectDao.update(effect)
        handleMutation(trackCustomization)
    }

    /**
     * Deletions never mark customization; they only trigger the recalc.
     */
    suspend fun delete(effect: BacEffectEntity) {
        bacEffectDao.delete(effect)
        scheduleAchievementRecalc()
    }

    suspend fun deleteAll() {
        bacEffectDao.deleteAll()
        scheduleAchievementRecalc()
    }

    suspend fun findEffectAt(bac: Double): BacEffectEntity? {
        // Ranges are half-open: with bacFrom 0.5 and bacTo 1.0, a bac of 0.5 matches but 1.0 does
        // not. Among overlapping ranges the first in DAO order wins, and null means no range
        // matched.
        return getAllEffectsOnce().firstOrNull { bac >= it.bacFrom && bac < it.bacTo }
    }

    suspend fun getEffectsAt(bac: Double): List<BacEffectEntity> {
        // Same test as findEffectAt, but keeps every overlapping match; the list is empty when
        // none match.
        return getAllEffectsOnce().filter { bac >= it.bacFrom && bac < it.bacTo }
    }

    private fun handleMutation(trackCustomization: Boolean) {
        if (trackCustomization) prefs.markBacEffectsCustomized()
        scheduleAchievementRecalc()
    }

    private fun scheduleAchievementRecalc() {
        try {
            AchievementRecalcWorker.schedule(context)
        } catch (e: Throwable) {
            // schedule() may fail if WorkManager isn't initialized; a failed achievement
            // recalc must not abort the write.
            Log.w("BacEffectRepository", "AchievementRecalcWorker.schedule failed (WorkManager not initialized?)", e)
        }
    }
}
