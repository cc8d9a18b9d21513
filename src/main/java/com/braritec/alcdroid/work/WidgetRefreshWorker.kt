/*
 * Redraws every instance of both BAC widget classes from a WorkManager job. schedule queues one
 * delayed run and schedulePeriodic queues a repeating run under a second unique name, so neither
 * replaces the other. Both end in doWork, which refreshes the light widgets first and then the
 * dark ones.
 */
package com.braritec.alcdroid.work

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.braritec.alcdroid.widget.BacWidget
import com.braritec.alcdroid.widget.DarkBacWidget
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * Aktualisiert alle BAC-Widgets (hell und dunkel).
 */
@HiltWorker
class WidgetRefreshWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    /**
     * A failure in either refresh makes the whole run retry, including a dark-widget failure after
     * the light widgets have already been refreshed, so the light widgets may be redrawn twice.
     */
    override suspend fun doWork(): Result {
        return try {
            BacWidget.refreshAll(applicationContext)
            DarkBacWidget.refreshAll(applicationContext)
            Result.success()
        } catch (e: CancellationException) {
            throw e // never swallow cancellation
        } catch (e: Exception) {
            Log.e(TAG, "Widget refresh failed", e)
            // Retry lets WorkManager run doWork again later under its backoff policy instead of
            // marking the work failed.
            Result.retry()
        }
    }

    companion object {
        private const val WORK_NAME = "widget_refresh"
        private const val PERIODIC_WORK_NAME = "widget_refresh_periodic"
        private const val TAG = "WidgetRefreshWorker"

        /** One-shot refresh mit kurzer Verzögerung. */
        fun schedule(context: Context) {
            val workRequest = OneTimeWorkRequestBuilder<WidgetRefreshWorker>()
                .setInitialDelay(500, TimeUnit.MILLISECONDS)
                .build()

            // REPLACE cancels a still-pending request of the same name, so a burst of schedule
            // calls ends in one refresh about 500 ms after the last call.
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                workRequest,
            )
        }

        /**
         * Periodischer Mindest-Refresh (alle ~15 Min).
         */
        fun schedulePeriodic(context: Context) {
            val workRequest = PeriodicWorkRequestBuilder<WidgetRefreshWorker>(
                repeatInterval = 15,
                repeatIntervalTimeUnit = TimeUnit.MINUTES,
            ).build()

            // KEEP leaves an already queued periodic request untouched, so calling this on each
            // start does not restart the 15-minute interval.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                PERIODIC_WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                workRequest,
            )
        }
    }
}
