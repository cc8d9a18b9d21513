/*
 * Robolectric tests of ReminderWorker and BacNotificationWorker. setUp installs a test WorkManager
 * with the app's worker factory and a synchronous executor, and grants POST_NOTIFICATIONS so
 * posting is allowed. run builds a worker with TestListenableWorkerBuilder and calls doWork
 * directly, so no scheduling is involved. Posted notifications are then read by id from the shadow
 * NotificationManager. The tests cover a reminder added through the settings view model, the tap
 * intents of two reminders, and a BAC notification that appears while a drink is active and is
 * cancelled once it is deleted.
 */
package com.braritec.alcdroid.work

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import com.braritec.alcdroid.AlcDroidApp
import com.braritec.alcdroid.MainActivity
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.data.db.entity.ReminderEntity
import com.braritec.alcdroid.ui.screens.settings.ReminderSettingsViewModel
import com.braritec.alcdroid.widget.BacWidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WorkersTest {
    private val app = ApplicationProvider.getApplicationContext<AlcDroidApp>()
    private val deps = EntryPointAccessors.fromApplication(app, BacWidgetEntryPoint::class.java)
    /**
     * The shadow keeps every posted notification by id; getNotification returns null once one is
     * cancelled.
     */
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build(),
        )
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Each pair becomes an entry of the worker's input data, and the Result of doWork is returned.
     */
    private inline fun <reified W : CoroutineWorker> run(vararg data: Pair<String, Any?>) = runBlocking {
        TestListenableWorkerBuilder<W>(app).setWorkerFactory(app.workerFactory).setInputData(workDataOf(*data)).build().doWork()
    }

    /**
     * Returns null until the view model's insert has reached the database.
     */
    private fun evening() = runBlocking { app.reminderRepository.getAllRemindersOnce().firstOrNull { it.name == "Evening" } }

    @Test
    fun addedReminderIsScheduledAndPostsNotificationWithAddDrinkAction() {
        // Two hours from now, on today's weekday.
        val at = LocalDateTime.now().plusHours(2)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity {
                ViewModelProvider(it)[ReminderSettingsViewModel::class.java].addReminder("Evening", at.hour, at.minute, setOf(at.dayOfWeek))
            }
            // Polls up to 500 times with 10 ms sleeps, idling the main looper, until the reminder
            // is stored. If the limit is reached, the loop falls through and the `!!` below fails.
            for (i in 0 until 500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (evening() != null) break
                Thread.sleep(10)
            }
        }
        val reminder = evening()!!
        // The unique work is named reminder_ plus the id, and single() requires exactly one entry.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("reminder_${reminder.id}").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
        // 10080 minutes is 7 × 24 × 60, one week.
        assertTrue(reminder.custom && reminder.repeatAfterMinutes == 10080L)

        assertEquals(ListenableWorker.Result.success(), run<ReminderWorker>(ReminderWorker.DATA_REMINDER_ID to reminder.id))
        // The notification id is NOTIFICATION_ID_BASE plus the reminder id.
        val posted = notifications.getNotification((ReminderWorker.NOTIFICATION_ID_BASE + reminder.id).toInt())
        assertEquals("Evening", posted.extras.getString("android.title"))
        // The first action's PendingIntent wraps an intent whose quickAction extra is addDrink.
        assertEquals("addDrink", shadowOf(posted.actions[0].actionIntent).savedIntent.getStringExtra("quickAction"))
    }

    @Test
    fun reminderActionsNeverTakeOverAnotherRemindersTapIntent() {
        // Reminder 11 is posted first and reminder 1 after. Reminder 11's tap intent must still
        // lack a quickAction extra, so the later reminder's action intents did not replace it.
        runBlocking { listOf(11L, 1L).forEach { app.reminderRepository.insert(ReminderEntity(id = it, name = "R$it")) } }
        run<ReminderWorker>(ReminderWorker.DATA_REMINDER_ID to 11L)
        run<ReminderWorker>(ReminderWorker.DATA_REMINDER_ID to 1L)

        val tap = notifications.getNotification(ReminderWorker.NOTIFICATION_ID_BASE + 11).contentIntent
        assertNull(shadowOf(tap).savedIntent.getStringExtra("quickAction"))
    }

    @Test
    fun bacNotificationIsPostedWhileBacIsAboveZeroAndCancelledAfter() {
        // The session day starts two hours ago, so the drink below belongs to it at any time of day.
        deps.prefs().dayBegins = LocalTime.now().minusHours(2).format(DateTimeFormatter.ofPattern("HH:mm"))
        val now = System.currentTimeMillis()
        // insert returns the new row's id, which the deletion below uses.
        val id = runBlocking {
            deps.drinkRepository().insert(DrinkEntity(name = "Beer", volume = 500.0, percent = 5.0, startTime = now - 3_600_000L, endTime = now - 1_800_000L))
        }
        // The drink is active, so BAC is above zero and the notification is posted.
        run<BacNotificationWorker>()
        assertNotNull(notifications.getNotification(BacNotificationWorker.NOTIFICATION_ID))

        runBlocking { deps.drinkRepository().deleteById(id) }
        // With the only drink deleted, a second run must cancel the notification.
        run<BacNotificationWorker>()
        assertNull(notifications.getNotification(BacNotificationWorker.NOTIFICATION_ID))
    }
}
