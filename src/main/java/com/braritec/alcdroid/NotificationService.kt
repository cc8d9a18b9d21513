package com.braritec.alcdroid

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.braritec.alcdroid.bac.BacActivity_
import log.ErrorLog
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * A service that displays a notification and schedules the next reminder.
 */
abstract class NotificationService : JobIntentService() {

    abstract val ACTION_SHOW_NOTIFICATION: String

    abstract val NOTIFICATION_ID: Int

    abstract val CHANNEL_ID: String

    lateinit var notificationManagerCompat: NotificationManagerCompat

    var broadcastPendingIntent: PendingIntent? = null

    var builder: NotificationCompat.Builder? = null

    /**
     * Enqueues work that shows this service's notification.
     */
    fun enqueue(context: Context) {
        // The notification id doubles as the job id, so each subclass needs its own value, used
        // the same way everywhere.
        val jobId = NOTIFICATION_ID
        val intent = Intent(context.applicationContext, Receiver::class.java).apply {
            action = ACTION_SHOW_NOTIFICATION
            putExtra("jobId", jobId)
            putExtra("serviceClass", this.javaClass.name)
        }
        enqueueWork(context, this.javaClass, jobId, intent)
    }

    /**
     * Gets a notification builder and constructs it if it hasn't been constructed already.
     */
    open fun getNotificationBuilder(): NotificationCompat.Builder {
        // The builder is cached for this service instance, so updateNotificationBuilder changes
        // the same builder on every call.
        if (builder != null) {
            return builder!!
        }
        val context = applicationContext
        val launchIntent = BacActivity_.intent(context)
                .flags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                .get()
        val pendingLaunchIntent = PendingIntent.getActivity(
                context,
                0,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_simple_filled)
                .setContentIntent(pendingLaunchIntent)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setOngoing(false)
                .setGroup(CHANNEL_ID)
                .setPriority(Notification.PRIORITY_LOW)
        this.builder = builder
        // From N onward the system header already shows the app name, so the title is set only on
        // older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            builder.setContentTitle(getString(R.string.app_name_complete))
        }

        return this.builder!!
    }

    /**
     * Resets the notification state and hides the notification.
     */
    public fun hideNotification() {
        // This cancels both the alarm and its PendingIntent. Only the intent from this instance's
        // last scheduling is tracked.
        notificationManagerCompat.cancel(NOTIFICATION_ID)
        if (this.broadcastPendingIntent != null) {
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(this.broadcastPendingIntent!!)
            broadcastPendingIntent!!.cancel()
            this.broadcastPendingIntent = null
        }
    }

    override fun onCreate() {
        super.onCreate()

        notificationManagerCompat = NotificationManagerCompat.from(applicationContext)

        // On O and later, a notification posted to a channel that doesn't exist is not shown, so
        // the channel is created before any work runs.
        setupNotificationChannel(this)
        rescheduleNextReminder(this)
    }

    override fun onHandleWork(intent: Intent) {
        // Each handled job schedules the next alarm, and that alarm's broadcast enqueues the next
        // job, which keeps the reminder chain going.
        rescheduleNextReminder(this)
        if (intent.action != null) {
            when (intent.action) {
                ACTION_SHOW_NOTIFICATION -> showNotification()
            }
        }
    }

    abstract fun getNextReminderTimestamp(context: Context): Long


    /**
     * Schedules the notification broadcast to be delivered for the timestamp returned by getNextReminderTimestamp().
     * @param context A Context object.
     */
    fun rescheduleNextReminder(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val nextReminderTimestamp = getNextReminderTimestamp(context)
        val applicationContext = context.applicationContext
        // The request code is the notification id, so every reminder of this service reuses one
        // PendingIntent, which FLAG_UPDATE_CURRENT updates, and setting the alarm replaces the
        // earlier one.
        val requestCode = NOTIFICATION_ID
        val intent = Intent(context.applicationContext, Receiver::class.java).apply {
            action = ACTION_SHOW_NOTIFICATION
            putExtra("jobId", NOTIFICATION_ID)
            // This needs the qualified this, because inside apply a bare this is the Intent. The
            // Receiver builds its ComponentName from this name.
            putExtra("serviceClass", this@NotificationService.javaClass.name)
        }
        broadcastPendingIntent = PendingIntent.getBroadcast(
                applicationContext,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // RTC uses wall-clock time and does not wake the device, so the broadcast may arrive only
        // once the device is awake.
        alarmManager.set(
                AlarmManager.RTC,
                nextReminderTimestamp,
                broadcastPendingIntent!!
        )
        ErrorLog.log("Scheduled notification with action $ACTION_SHOW_NOTIFICATION at ${Date(nextReminderTimestamp)} ; serviceClass=${this.javaClass.name}")
    }

    abstract fun updateNotificationBuilder(builder: NotificationCompat.Builder): NotificationCompat.Builder?

    /**
     * Creates the notification channel on the device, if it hasn't been created yet.
     */
    fun setupNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Only create the channel if it hasn't been created
        if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(createNotificationChannel(context))
        }
    }

    abstract fun createNotificationChannel(context: Context): NotificationChannel


    /**
     * Builds and displays a notification, if the user's notification preferences allow it.
     */
    fun showNotification() {
        // A null from updateNotificationBuilder means no notification is shown this time.
        val builder = updateNotificationBuilder(getNotificationBuilder()) ?: return
        val notification = builder.build()
        // Only alert the user if the notification isn't already being shown.
        notification.flags = notification.flags or Notification.FLAG_ONLY_ALERT_ONCE
        // Check for notification permission before showing the notification.
        if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without the permission nothing is posted, and no error is reported.
            return
        }
        // NotificationManagerCompat.notify() updates the notification if it's already
        // being shown.
        ErrorLog.log("Showing notification with id $NOTIFICATION_ID")
        ErrorLog.log("areNotificationsEnabled=${notificationManagerCompat.areNotificationsEnabled()}")
        ErrorLog.log("notification content=${notification.extras}")
        notificationManagerCompat.notify(NOTIFICATION_ID, notification)
    }

    class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Intents without a service class are dropped. A missing job id falls back to 0.
            if (!intent.hasExtra("serviceClass")) return
            JobIntentService.enqueueWork(context,
                    ComponentName(context.applicationContext, intent.getStringExtra("serviceClass").toString()),
                    intent.getIntExtra("jobId", 0),
                    intent)
        }
    }
}
