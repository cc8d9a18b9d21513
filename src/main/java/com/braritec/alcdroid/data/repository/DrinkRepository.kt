/*
 * Singleton data layer over DrinkDao, mostly thin passthroughs plus a few whole-database
 * operations. Reads, queries and flows return the DAO result unchanged. Single-drink writes and
 * deleteAll first complete the DAO call, then schedule a backup if the preference allows and
 * always queue the achievement, widget and BAC workers. Bulk volume scaling and preset-based
 * updates go straight to the DAO and schedule nothing. Checkpoint and close switch to the IO
 * dispatcher and act on the shared Room database handle.
 */
package com.braritec.alcdroid.data.repository

import android.content.Context
import android.util.Log
import com.braritec.alcdroid.data.db.AlcDroidDatabase
import com.braritec.alcdroid.data.db.dao.DrinkDao
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.work.AchievementRecalcWorker
import com.braritec.alcdroid.work.BacNotificationWorker
import com.braritec.alcdroid.work.BackupWorker
import com.braritec.alcdroid.work.WidgetRefreshWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DrinkRepository @Inject constructor(
    private val drinkDao: DrinkDao,
    private val database: AlcDroidDatabase,
    @ApplicationContext private val context: Context,
    private val prefs: AppPreferences,
) {
    /**
     * The preference is read on every call, so turning backups on or off affects the next write
     * without any re-injection; a scheduling exception is logged rather than thrown.
     */
    private fun scheduleBackupIfEnabled() {
        if (prefs.automaticBackupsEnabled) {
            runCatching { BackupWorker.scheduleOnce(context) }
                .onFailure { Log.w(TAG, "BackupWorker.scheduleOnce failed (WorkManager not initialized?)", it) }
        }
    }

    /**
     * Runs after every write, including deleteAll, whether or not backups are on. Failures are
     * logged, not thrown, so the committed write is not reported as failed.
     */
    private fun schedulePostMutationWork() {
        // Each worker gets its own runCatching so a failure in one does not stop the later ones
        // from being scheduled.
        runCatching { AchievementRecalcWorker.schedule(context) }
            .onFailure { Log.w(TAG, "AchievementRecalcWorker.schedule failed (WorkManager not initialized?)", it) }
        runCatching { WidgetRefreshWorker.schedule(context) }
            .onFailure { Log.w(TAG, "WidgetRefreshWorker.schedule failed", it) }
        runCatching { BacNotificationWorker.enqueue(context) }
            .onFailure { Log.w(TAG, "BacNotificationWorker.enqueue failed", it) }
    }

    // region DB lifecycle (operations that span the whole database)
    /**
     * Flushes the WAL back into the main .db file.
     */
    suspend fun checkpoint() = withContext(Dispatchers.IO) {
        // The pragma runs only when its cursor is read.
        database.openHelper.writableDatabase.query("PRAGMA wal_checkpoint(TRUNCATE)", emptyArray()).use { it.moveToFirst() }
    }

    /**
     * Closes the underlying SQLite handle.
     */
    suspend fun closeDatabase() = withContext(Dispatchers.IO) {
        database.close()
    }
    // endregion

    // region Drinks (CRUD)
    val allDrinksFlow: Flow<List<DrinkEntity>> get() = drinkDao.getAllDrinksFlow()
    /**
     * Read paths never schedule background work.
     */
    suspend fun getAllDrinks(): List<DrinkEntity> = drinkDao.getAllDrinks()
    suspend fun getDrinkById(id: Long): DrinkEntity? = drinkDao.getDrinkById(id)
    suspend fun getDrinksInRangeOnce(fromMillis: Long, toMillis: Long): List<DrinkEntity> =
        drinkDao.getDrinksInRangeOnce(fromMillis, toMillis)

    /**
     * The DAO write finishes before anything is scheduled, so workers are only queued after it
     * succeeds; if the DAO throws, the exception propagates and nothing is scheduled.
     */
    suspend fun insert(drink: DrinkEntity): Long {
        val id = drinkDao.insert(drink)
        scheduleBackupIfEnabled()
        schedulePostMutationWork()
        return id
    }

    suspend fun update(drink: DrinkEntity) {
        drinkDao.update(drink)
        scheduleBackupIfEnabled()
        schedulePostMutationWork()
    }

    suspend fun delete(drink: DrinkEntity) {
        drinkDao.delete(drink)
        scheduleBackupIfEnabled()
        schedulePostMutationWork()
    }

    suspend fun deleteById(id: Long) {
        drinkDao.deleteById(id)
        scheduleBackupIfEnabled()
        schedulePostMutationWork()
    }

    /**
     * Goes through the same post-write path as single-row changes, so clearing the table also
     * triggers a backup (when enabled) and worker refreshes.
     */
    suspend fun deleteAll() {
        drinkDao.deleteAll()
        scheduleBackupIfEnabled()
        schedulePostMutationWork()
    }
    // endregion

    // region Queries (DAO passthroughs)
    suspend fun getDistinctDrinkNames(): List<String> = drinkDao.getDistinctDrinkNames()
    /**
     * The default nowMillis is evaluated at each call, not once when the repository is created.
     */
    suspend fun getLastDrinks(limit: Int, nowMillis: Long = System.currentTimeMillis()): List<DrinkEntity> =
        drinkDao.getLastDrinks(limit, nowMillis)

    suspend fun getOldestDrinkTime(): Long? = drinkDao.getOldestDrinkTime()
    suspend fun getNewestDrinkTime(): Long? = drinkDao.getNewestDrinkTime()
    suspend fun getTotalDrinkCount(): Int = drinkDao.getTotalDrinkCount()
    fun getDrinkCountFlow(): Flow<Int> = drinkDao.getDrinkCountFlow()
    /**
     * Turns the DAO count into a yes/no: a count of 0 gives false, while 1 or 2 both give true, so
     * duplicates are not distinguished from a single match.
     */
    suspend fun existsByStartTime(startTimeMs: Long): Boolean = drinkDao.countByStartTime(startTimeMs) > 0
    suspend fun existsByStartTimeAndVolume(startTimeMs: Long, volume: Double): Boolean =
        drinkDao.countByStartTimeAndVolume(startTimeMs, volume) > 0

    suspend fun getByPresetId(presetId: Long): List<DrinkEntity> = drinkDao.getByPresetId(presetId)
    suspend fun getFavoriteDrinks(fromMillis: Long, toMillis: Long) =
        drinkDao.getFavoriteDrinks(fromMillis, toMillis)

    /**
     * All unit and price factors are forwarded untouched; any conversion happens inside the DAO
     * query.
     */
    @Suppress("LongParameterList")
    suspend fun getDailyStats(
        fromMillis: Long,
        toMillis: Long,
        dayOffsetSeconds: Long,
        defaultPrice: Double,
        volumeToMl: Double,
        alcoholFactor: Double,
        energyFactor: Double,
    ) = drinkDao.getDailyStats(
        fromMillis, toMillis, dayOffsetSeconds, defaultPrice, volumeToMl, alcoholFactor, energyFactor,
    )

    fun getDrinksInRange(fromMillis: Long, toMillis: Long): Flow<List<DrinkEntity>> =
        drinkDao.getDrinksInRange(fromMillis, toMillis)
    // endregion

    // region Bulk maintenance
    /** Multiply every drink's stored volume by [factor] and round to [decimals] places. */
    suspend fun scaleVolumes(factor: Double, decimals: Int) = drinkDao.scaleVolumes(factor, decimals)
    // endregion

    // region Preset usage
    val presetUsageCounts: Flow<Map<Long, Int>>
        get() = drinkDao.getPresetUsageCounts().map { rows -> rows.associate { it.presetId to it.cnt } }

    /**
     * Unlike insert/update, this bulk rewrite of preset-linked drinks does not schedule a backup
     * or the post-write workers.
     */
    suspend fun updateByPresetId(
        presetId: Long, name: String, volume: Double, percent: Double,
        kcal: Double, cost: Double, iconId: Int,
    ) = drinkDao.updateByPresetId(
        presetId, name, volume, percent, kcal, cost, iconId,
    )

    /**
     * Both oldCost and newCost are handed to the DAO, which decides how they are applied to each
     * row; this path also skips the post-write scheduling.
     */
    suspend fun updateByPresetIdConditionalCost(
        presetId: Long, name: String, volume: Double, percent: Double,
        kcal: Double, oldCost: Double, newCost: Double,
        iconId: Int,
    ) = drinkDao.updateByPresetIdConditionalCost(
        presetId, name, volume, percent, kcal,
        oldCost, newCost, iconId,
    )
    // endregion

    companion object {
        // Log tag for the warnings written when worker scheduling fails.
        private const val TAG = "DrinkRepository"
    }
}
