/*
 * Posts the notification for one stored reminder and keeps its repeat chain going. `schedule`
 * works out the next firing time from the reminder's start date and interval, then enqueues a
 * delayed one-shot request carrying the reminder id. When that request runs, `doWork` loads the
 * reminder and posts a notification with open-app, add-drink and, on days without drinks,
 * mark-sober actions. It then calls `schedule` again while repeating still applies. `cancel`
 * removes pending work through the same "reminder_" + id unique name that `schedule` uses.
 */
package com.braritec.alcdroid.work

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.braritec.alcdroid.MainActivity
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.db.entity.ReminderEntity
import com.braritec.alcdroid.data.repository.DrinkRepository
import com.braritec.alcdroid.data.repository.ReminderRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.domain.bac.BacUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.TimeUnit

/**
 * One-shot alarm worker for Reminders. One unique work per reminder; reminders with
 * `repeatAfterMinutes > 0` re-enqueue themselves via [schedule] until `repeatUntil`
 * is reached.
 */
@HiltWorker
class ReminderWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val reminderRepository: ReminderRepository,
    private val drinkRepository: DrinkRepository,
    private val bacUseCase: BacUseCase,
    private val prefs: AppPreferences,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // A missing key, or a value that is not a Long, falls back to -1L and fails the work
        // without posting anything.
        val reminderId = inputData.keyValueMap[DATA_REMINDER_ID] as? Long ?: -1L
        if (reminderId == -1L) return Result.failure()

        // If the reminder was deleted after it was scheduled, the work fails here before the
        // reschedule step, so the repeat chain stops.
        val reminder = reminderRepository.getById(reminderId) ?: return Result.failure()

        val context = applicationContext
        val openAppIntent = PendingIntent.getActivity(
            context,
            (reminderId * 10).toInt(),
            Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val addDrinkIntent = Intent(context, MainActivity::class.java).apply {
            putExtra("quickAction", "addDrink")
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // The add-drink and mark-sober intents differ only in extras, which PendingIntent matching
        // ignores. Distinct request codes keep FLAG_UPDATE_CURRENT from overwriting one with the
        // other; for reminder 7 the codes are 70, 71 and 72.
        val addDrinkPendingIntent = PendingIntent.getActivity(
            context,
            (reminderId * 10 + 1).toInt(),
            addDrinkIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        // Drinks logged before the configured day start count toward the previous day:
        // subtract the day-begins offset before resolving the LocalDate, then query the
        // [from, until] window of [bacUseCase.dayWindow].
        val nowMillis = System.currentTimeMillis()
        val dayBeginsMillis = prefs.dayBeginsOffsetSeconds * 1000L
        val bacDate = Instant.ofEpochMilli(nowMillis - dayBeginsMillis)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        val (from, until) = bacUseCase.dayWindow(bacDate)
        // Only decides whether the mark-sober action is offered below; the add-drink action is
        // always shown.
        val hasDrinksToday = drinkRepository.getDrinksInRangeOnce(from, until).isNotEmpty()

        val markSoberIntent = Intent(context, MainActivity::class.java).apply {
            putExtra("quickAction", "markSoberToday")
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val markSoberPendingIntent = PendingIntent.getActivity(
            context,
            (reminderId * 10 + 2).toInt(),
            markSoberIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        // An empty reminder message is replaced by the default reminder text.
        val message = reminder.message.ifEmpty {
            context.getString(R.string.reminders_default_message)
        }
        val notification = NotificationCompat.Builder(context, NotificationChannels.REMINDERS_CHANNEL)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(reminder.name)
            .setContentText(message)
            .setContentIntent(openAppIntent)
            .setAutoCancel(true)
            .apply {
                addAction(
                    0,
                    context.getString(R.string.reminders_action_add_drink),
                    addDrinkPendingIntent
                )
                // Marking today sober is offered only when the current BAC-day window has no
                // drinks, so a day that already has drinks never gets that button.
                if (!hasDrinksToday) {
                    addAction(
                        0,
                        context.getString(R.string.reminders_action_mark_sober_today),
                        markSoberPendingIntent,
                    )
                }
            }
            .build()
        val notificationManager =
            context.getSystemService(NotificationManager::class.java)
        // The notification id is 2000 plus the reminder id, so each reminder replaces its own
        // earlier notification; reminder 7 posts as 2007. If no NotificationManager is returned,
        // nothing is shown, but the reminder is still rescheduled.
        notificationManager?.notify(
            (NOTIFICATION_ID_BASE + reminderId).toInt(),
            notification,
        )

        // Re-schedule for repeat-after if applicable.
        val now = System.currentTimeMillis()
        // A repeatUntil of -1L means the reminder repeats with no end; `schedule` also drops a
        // next firing that would land after repeatUntil.
        if (reminder.repeatAfterMinutes > 0 &&
            (reminder.repeatUntil == -1L || now < reminder.repeatUntil)
        ) {
            schedule(context, reminder)
        }
        return Result.success()
    }

    companion object {
        const val DATA_REMINDER_ID = "reminderId"
        const val NOTIFICATION_ID_BASE = 2_000

        /**
         * Enqueues the next firing of [reminder]; work already enqueued for the same
         * reminder is replaced, so the worker can re-enqueue itself while running.
         */
        fun schedule(context: Context, reminder: ReminderEntity) {
            // For example, take a start date of 09:00, a 60-minute interval and a current time of
            // 11:30. fireAt steps to 10:00, 11:00 and then 12:00, giving a delay of 30 minutes.
            val now = System.currentTimeMillis()
            var fireAt = reminder.date
            if (reminder.repeatAfterMinutes > 0) {
                val intervalMillis = TimeUnit.MINUTES.toMillis(reminder.repeatAfterMinutes)
                // The loop always starts from the reminder's original date, which is never
                // advanced here. A firing that falls exactly on now moves on to the next interval,
                // so it is never enqueued with zero delay.
                while (fireAt <= now) {
                    fireAt += intervalMillis
                }
                // A firing that would land after repeatUntil ends the repeat chain.
                if (reminder.repeatUntil != -1L && fireAt > reminder.repeatUntil) return
            } else if (fireAt <= now) {
                // A one-shot reminder whose time has already passed is not enqueued.
                return
            }
            val delayMs = fireAt - now

            val request = OneTimeWorkRequestBuilder<ReminderWorker>()
                .setInputData(workDataOf(DATA_REMINDER_ID to reminder.id))
                .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(
                "reminder_" + reminder.id,
                ExistingWorkPolicy.REPLACE,
                request,
            )
        }

        fun cancel(context: Context, reminderId: Long) {
            // The name must match the "reminder_" + id unique name built in `schedule`; otherwise
            // the pending firing would not be found.
            WorkManager.getInstance(context).cancelUniqueWork("reminder_$reminderId")
        }
    }
}
