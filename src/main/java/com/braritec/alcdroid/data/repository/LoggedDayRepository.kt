/*
 * Wraps the logged-day DAO so callers pass LocalDate values, which are turned into epoch-day Long
 * keys before each DAO call. Reads come either as Flows or as one-shot suspend calls. logDay and
 * deleteLoggedDay then schedule the achievement and widget workers, deleteAll schedules only the
 * achievement worker, and updatePeakBac schedules none.
 */
package com.braritec.alcdroid.data.repository

import android.content.Context
import android.util.Log
import com.braritec.alcdroid.data.db.dao.LoggedDayDao
import com.braritec.alcdroid.data.db.entity.LoggedDayEntity
import com.braritec.alcdroid.work.AchievementRecalcWorker
import com.braritec.alcdroid.work.WidgetRefreshWorker
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoggedDayRepository @Inject constructor(
    private val loggedDayDao: LoggedDayDao,
    @ApplicationContext private val context: Context,
) {

    /**
     * The custom getter calls the DAO on every access, so each read of this property gets a new
     * Flow.
     */
    val allLoggedDays: Flow<List<LoggedDayEntity>>
        get() = loggedDayDao.getAllLoggedDays()

    suspend fun getAllLoggedDaysOnce(): List<LoggedDayEntity> =
        loggedDayDao.getAllLoggedDaysOnce()

    fun getLoggedDaysInRange(fromEpochDay: Long, toEpochDay: Long): Flow<List<LoggedDayEntity>> =
        loggedDayDao.getLoggedDaysInRange(fromEpochDay, toEpochDay)

    suspend fun getLoggedDay(date: LocalDate): LoggedDayEntity? =
        loggedDayDao.getLoggedDay(date.toEpochDay())

    fun getLoggedDayFlow(date: LocalDate): Flow<LoggedDayEntity?> =
        loggedDayDao.getLoggedDayFlow(date.toEpochDay())

    suspend fun getOldestLoggedDayEpochDay(): Long? =
        loggedDayDao.getOldestLoggedDayEpochDay()

    suspend fun logDay(date: LocalDate, bac: Double = 0.0, comment: String? = null) {
        // Logging a date already present goes through the same upsert. If bac or comment are not
        // given, they are stored as 0.0 and null.
        loggedDayDao.upsert(LoggedDayEntity(date = date.toEpochDay(), bac = bac, comment = comment))
        // runCatching keeps a scheduling failure from throwing after the row is already written,
        // and the failure is only logged.
        runCatching { AchievementRecalcWorker.schedule(context) }
            .onFailure { Log.w("LoggedDayRepository", "AchievementRecalcWorker.schedule failed (WorkManager not initialized?)", it) }
        runCatching { WidgetRefreshWorker.schedule(context) }
            .onFailure { Log.w("LoggedDayRepository", "WidgetRefreshWorker.schedule failed", it) }
    }

    /**
     * Unlike logDay, this write schedules no worker, so achievements and widgets are not refreshed
     * by it.
     */
    suspend fun updatePeakBac(date: LocalDate, bac: Double) {
        loggedDayDao.upsertPeakBac(date.toEpochDay(), bac)
    }

    suspend fun deleteLoggedDay(date: LocalDate) {
        loggedDayDao.deleteByEpochDay(date.toEpochDay())
        runCatching { AchievementRecalcWorker.schedule(context) }
            .onFailure { Log.w("LoggedDayRepository", "AchievementRecalcWorker.schedule failed (WorkManager not initialized?)", it) }
        runCatching { WidgetRefreshWorker.schedule(context) }
            .onFailure { Log.w("LoggedDayRepository", "WidgetRefreshWorker.schedule failed", it) }
    }

    suspend fun deleteAll() {
        loggedDayDao.deleteAll()
        runCatching { AchievementRecalcWorker.schedule(context) }
            .onFailure { Log.w("LoggedDayRepository", "AchievementRecalcWorker.schedule failed (WorkManager not initialized?)", it) }
    }
}
