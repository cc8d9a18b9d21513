package com.braritec.alcdroid.work

import android.content.Context
import com.braritec.alcdroid.data.repository.ReminderRepository

object WorkManagerHelper {
    suspend fun rescheduleAllReminders(context: Context, reminderRepository: ReminderRepository) {
        // Disabled reminders are skipped, not cancelled. This method does not touch work already
        // queued for them.
        val reminders = reminderRepository.getAllRemindersOnce().filter { it.enabled }
        for (reminder in reminders) {
            // Per-reminder fault isolation: a single bad reminder must not prevent
            // the rest from being rescheduled
            runCatching { ReminderWorker.schedule(context, reminder) }
        }
    }

    fun scheduleBacNotificationIfNeeded(context: Context) {
        BacNotificationWorker.enqueue(context)
    }
}
