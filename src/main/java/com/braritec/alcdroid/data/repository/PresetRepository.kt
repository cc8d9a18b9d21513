/*
 * Sends preset storage through the DAO and, after every write, schedules an achievement
 * recalculation through one helper that logs and swallows scheduling errors. Reads come as a Flow
 * or as one-shot suspend calls.
 */
package com.braritec.alcdroid.data.repository

import android.content.Context
import android.util.Log
import com.braritec.alcdroid.data.db.dao.PresetDao
import com.braritec.alcdroid.data.db.entity.PresetEntity
import com.braritec.alcdroid.work.AchievementRecalcWorker
import kotlinx.coroutines.flow.Flow
import java.util.Locale
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PresetRepository @Inject constructor(
    private val presetDao: PresetDao,
    @ApplicationContext private val context: Context,
) {
    /**
     * Errors are caught so that a write already done by the DAO is not reported as failed.
     */
    private fun scheduleAchievementRecalc() {
        runCatching { AchievementRecalcWorker.schedule(context) }
            .onFailure { Log.w("PresetRepository", "AchievementRecalcWorker.schedule failed (WorkManager not initialized?)", it) }
    }

    val allPresets: Flow<List<PresetEntity>>
        get() = presetDao.getAllPresets()

    suspend fun getAllPresetsOnce(): List<PresetEntity> =
        presetDao.getAllPresetsOnce()

    /**
     * also hands back the DAO's returned id unchanged.
     */
    suspend fun insert(preset: PresetEntity): Long =
        presetDao.insert(preset).also { scheduleAchievementRecalc() }

    suspend fun getById(id: Long): PresetEntity? =
        presetDao.getById(id)

    suspend fun update(preset: PresetEntity) {
        presetDao.update(preset)
        scheduleAchievementRecalc()
    }

    suspend fun delete(preset: PresetEntity) {
        presetDao.delete(preset)
        scheduleAchievementRecalc()
    }

    suspend fun deleteById(id: Long) {
        presetDao.deleteById(id)
        scheduleAchievementRecalc()
    }

    /**
     * Each preset is updated with its own DAO call, and the recalculation is scheduled once after
     * the loop.
     */
    suspend fun scaleVolumes(factor: Double, decimals: Int) {
        presetDao.getAllPresetsOnce().forEach { preset ->
            val d = preset.volume.toDoubleOrNull() ?: return@forEach
            if (d <= 0.0) return@forEach
            val scaled = d * factor
            presetDao.update(preset.copy(volume = String.format(Locale.US, "%.${decimals}f", scaled)))
        }
        scheduleAchievementRecalc()
    }
}
