/*
 * Keeps an ongoing BAC notification in step with the session day held in preferences. Each doWork
 * run samples the day's BAC curve at the present moment. When there are no drinks or the BAC is
 * zero, it removes the notification and ends the chain. Otherwise it posts the notification and
 * queues its own next run five minutes out. enqueue and cancel are the outside entry points. All
 * runs share one unique work name with REPLACE, so a new enqueue supersedes any pending run and
 * only one update chain exists.
 */
package com.braritec.alcdroid.work

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.braritec.alcdroid.MainActivity
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.repository.DrinkRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.data.settings.Units
import com.braritec.alcdroid.domain.bac.BacUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalDate
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Posts the live BAC notification of the current session day (BAC now, sober time, quick add)
 * while the BAC is above zero, and re-runs itself every few minutes so the value follows the
 * curve. Once the BAC is back at zero, or the day has no drinks, the notification is removed.
 */
@HiltWorker
class BacNotificationWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val drinkRepository: DrinkRepository,
    private val bacUseCase: BacUseCase,
    private val prefs: AppPreferences,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val context = applicationContext
        val date = LocalDate.ofEpochDay(prefs.currentSessionEpochDay())
        // dayWindow supplies the from/until range that the drink query below uses.
        val (from, until) = bacUseCase.dayWindow(date)
        val now = System.currentTimeMillis()
        val result = bacUseCase.calculate(date)
        // The curve is read at the current time and negative values are clamped to 0, which is why
        // the check below tests for <= 0.
        val bac = bacUseCase.bacCalculator.getBacAt(result.bacCurve, now).coerceAtLeast(0.0)
        // Either condition ends the chain: the notification is cancelled and no further run is
        // queued.
        if (drinkRepository.getDrinksInRangeOnce(from, until).isEmpty() || bac <= 0.0) {
            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
            return Result.success()
        }
        // Distinct request codes keep the two PendingIntents to the same activity apart.
        // UPDATE_CURRENT lets each run refresh their extras.
        val open = PendingIntent.getActivity(
            context, REQUEST_OPEN, Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // CLEAR_TOP together with SINGLE_TOP reuses a running MainActivity and delivers the
        // quick-add extra to it instead of stacking a new copy.
        val quickAdd = PendingIntent.getActivity(
            context, REQUEST_QUICK_ADD,
            Intent(context, MainActivity::class.java)
                .putExtra(MainActivity.EXTRA_QUICK_ACTION, MainActivity.QUICK_ACTION_ADD_DRINK)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // This is null when the result has no sober time, and the content text is then left empty.
        val soberAt = result.soberAtMs?.let {
            context.getString(R.string.widget_sober_at, prefs.getTimeFormatter(context).format(Date(it)))
        }
        // Ongoing keeps the notification from being swiped away, and alert-once keeps the
        // five-minute reposts silent after the first one.
        val notification = NotificationCompat.Builder(context, NotificationChannels.BAC_NOTIFICATION_CHANNEL)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(Units.Bac.format(bac, prefs.bacUnit))
            .setContentText(soberAt)
            .setContentIntent(open)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .addAction(0, context.getString(R.string.bac_notification_quick_add), quickAdd)
            .build()
        // Without the permission (API 33+) nothing is posted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
        }
        // The next run is queued even when the permission is missing, so the chain keeps going and
        // can post once the permission is granted.
        enqueue(context, UPDATE_INTERVAL_MINUTES)
        return Result.success()
    }

    companion object {
        const val NOTIFICATION_ID = 1_000
        private const val REQUEST_OPEN = 1_000
        private const val REQUEST_QUICK_ADD = 1_001
        private const val WORK_NAME = "bac_notification"
        private const val UPDATE_INTERVAL_MINUTES = 5L

        /** Refreshes the notification now (or after [delayMinutes]); a pending run is replaced. */
        fun enqueue(context: Context, delayMinutes: Long = 0L) {
            // With the default delay of 0 the run starts as soon as WorkManager allows.
            val request = OneTimeWorkRequestBuilder<BacNotificationWorker>()
                .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        }

        /** Stops the updates and removes the notification. */
        fun cancel(context: Context) {
            // The pending work is cancelled before the notification is removed, so a queued run
            // cannot repost it afterwards.
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
        }
    }
}
