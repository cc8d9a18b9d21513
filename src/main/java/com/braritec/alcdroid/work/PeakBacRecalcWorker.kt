package com.braritec.alcdroid.work

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.braritec.alcdroid.data.repository.DrinkRepository
import com.braritec.alcdroid.data.repository.LoggedDayRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.domain.bac.BacUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.TimeUnit

/**
 * Recalculates the stored peak BAC of logged days from the drink log.
 *
 * For every BAC-day date that has drinks, the day is recalculated via
 * [BacUseCase.calculate] and a positive peak is written with
 * [LoggedDayRepository.updatePeakBac]; days stored with a BAC of 0 are skipped.
 * Logged days with a positive BAC and no comment whose date no longer has any
 * drinks are deleted.
 *
 * Afterwards [AchievementRecalcWorker] is scheduled so achievements use the
 * fresh BAC values.
 */
@HiltWorker
class PeakBacRecalcWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val drinkRepository: DrinkRepository,
    private val loggedDayRepository: LoggedDayRepository,
    private val bacUseCase: BacUseCase,
    private val prefs: AppPreferences,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        try {
            recalculate()
        } catch (e: Exception) {
            Log.e(TAG, "doWork failed", e)
        }
        // Always chain achievement recalculation so it runs with fresh BAC values —
        // even if recalculate() failed, achievement state should follow the current DB
        // contents.
        AchievementRecalcWorker.schedule(applicationContext)
        // Success is returned even when recalculate() threw, so WorkManager never retries this
        // run; the next schedule() call is what triggers another pass.
        return Result.success()
    }

    private suspend fun recalculate() {
        val allDrinks = drinkRepository.getAllDrinks()
        val dayBeginsMillis = prefs.dayBeginsOffsetSeconds * 1000L
        val zone = ZoneId.systemDefault()

        // Collect distinct BAC-day dates that have logged drinks.
        val datesWithDrinks: Set<LocalDate> = allDrinks
            .mapNotNull { drink ->
                runCatching {
                    // Shifting by the day-begins offset puts early-morning drinks on the previous
                    // date; with a 6 h offset, a drink at 02:00 on the 10th counts for the 9th. A
                    // drink whose time cannot be converted is left out.
                    Instant.ofEpochMilli(drink.startTime - dayBeginsMillis)
                        .atZone(zone).toLocalDate()
                }.getOrNull()
            }
            .toSet()

        // 1. Recalculate the peak BAC of every date with drinks.
        for (date in datesWithDrinks) {
            // Each date has its own try so one failing date does not stop the others.
            try {
                val existing = loggedDayRepository.getLoggedDay(date)
                // Days stored with a BAC of 0 are left untouched.
                if (existing?.bac == 0.0) continue
                val peakBac = bacUseCase.calculate(date).peakBac
                // A zero peak never overwrites the stored value.
                if (peakBac > 0.0) {
                    loggedDayRepository.updatePeakBac(date, peakBac)
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to recalculate BAC for $date", e)
            }
        }

        // 2. Delete purely-spurious logged-day entries for dates that no longer have drinks.
        val allLoggedDays = loggedDayRepository.getAllLoggedDaysOnce()
        for (day in allLoggedDays) {
            // Days with a comment or with a BAC of 0 are kept even when their date has no drinks.
            if (day.bac > 0.0 && day.comment == null) {
                val date = LocalDate.ofEpochDay(day.date)
                if (date !in datesWithDrinks) {
                    loggedDayRepository.deleteLoggedDay(date)
                }
            }
        }
    }

    companion object {
        private const val TAG = "PeakBacRecalcWorker"

        /** Unique-work name of the recalculation. */
        private const val WORK_NAME = "peak_bac_recalc"

        fun schedule(context: Context) {
            // A request made during the 5 s delay replaces the pending run and restarts the delay;
            // the new run reads the drink log only when it starts, so it sees those changes.
            val request = OneTimeWorkRequestBuilder<PeakBacRecalcWorker>()
                .setInitialDelay(5, TimeUnit.SECONDS)
                .build()
            // REPLACE: a pending or running recalculation is cancelled and a fresh one is queued.
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                request,
            )
        }
    }
}
