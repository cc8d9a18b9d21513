/*
 * Shows a daily achievement notification through a JobIntentService. An alarm broadcast reaches
 * Receiver, which enqueues work. onHandleWork first schedules the next alarm about a day ahead,
 * then, for the show action, posts a notification about the last achievement if the preferences
 * allow it. The notification channel is ensured when the service is created. The builder is made
 * lazily and cached for the life of the service instance. prefs and achievements are filled by the
 * AchievementNotification_ subclass before onCreate.
 */
package com.braritec.alcdroid.achievements;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.settings.AppPrefs;
import com.braritec.alcdroid.settings.DrinkRepository;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import logging.ErrorLog;

public abstract class AchievementNotification extends JobIntentService {

    public static final String CHANNEL_ID = "ALCDROID_ACHIEVEMENT";
    public static final String ACTION_SHOW_NOTIFICATION = "SHOW_NOTIFICATION";

    /**
     * Serves both as the job id for enqueueWork and as the notification id, so each new
     * notification replaces the previous one.
     */
    private static final int NOTIFICATION_ID = 3;

    AppPrefs prefs;

    AchievementsBase achievements;

    NotificationManagerCompat notificationManagerCompat;

    NotificationCompat.Builder builder;

    public static void enqueueWork(Context context, Intent work) {
        // Work is always routed to AchievementNotification_, which sets prefs and achievements
        // before the base onCreate.
        JobIntentService.enqueueWork(context, AchievementNotification_.class, NOTIFICATION_ID, work);
    }

    private NotificationCompat.Builder getNotificationBuilder() {
        // Built once per service instance. Later calls reuse the title and text that
        // lastAchievement() gave on the first call.
        if (builder != null) {
            return builder;
        }
        Context context = getApplicationContext();
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for the
        // overview screen. FLAG_IMMUTABLE keeps the intent from being altered by whoever sends it.
        PendingIntent contentIntent =
                PendingIntent.getActivity(
                        context,
                        0,
                        AchievementsOverviewActivity_.intent(context).get(),
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Relies on lastAchievement() being non-null, which showNotification checks before it asks
        // for the builder.
        var notificationText = achievements.lastAchievement().getNotificationMessage();
        builder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .t(R.drawable.ic_simple_filled)
                        .i(contentIntent)
                        .x(System.currentTimeMillis())
                        .q(true)
                        .s(false)
                        .p(false)
                        .g(true)
                        .h(CHANNEL_ID)
                        .r(-1)
                        .k(
                                getString(
                                        R.string.achievements_notification_title,
                                        achievements.lastAchievement().title))
                        .j(notificationText)
                        .setStyle(
                                new NotificationCompat.c_2()
                                        .h(notificationText));

        return builder;
    }

    public static void rescheduleNextReminder(Context context) {
        // RTC does not wake a sleeping device. FLAG_CANCEL_CURRENT replaces an alarm already set
        // with the same day's request code.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        var calendar = DrinkRepository.getCalendar();
        // Holds epoch milliseconds: the repository calendar time plus 24 hours plus 5 minutes. For
        // example, a calendar at 1,000,000,000,000 ms gives 1,000,086,700,000 ms and a request
        // code of 11575.
        long timeInMinutes = (calendar.getTimeInMillis() + TimeUnit.HOURS.toMillis(24)) + TimeUnit.MINUTES.toMillis(5);
        // the request code is the day number, so each day's alarm gets its own PendingIntent
        alarmManager.set(
                AlarmManager.RTC,
                timeInMinutes,
                PendingIntent.getBroadcast(
                        context.getApplicationContext(),
                        (int) TimeUnit.MILLISECONDS.toDays(timeInMinutes),
                        new Intent(context.getApplicationContext(), Receiver.class).setAction(ACTION_SHOW_NOTIFICATION),
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        ErrorLog.info("Scheduled achievement notification with requestCode " + TimeUnit.MILLISECONDS.toDays(timeInMinutes) + " at " + new Date(timeInMinutes));
    }

    public static void setupNotificationChannel(Context context) {
        // Notification channels exist only from Android O, so earlier versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            // The channel is created only when absent, so later service starts leave an existing
            // channel and its user settings alone.
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                notificationManager.createNotificationChannel(
                        new NotificationChannel(
                                CHANNEL_ID,
                                context.getString(R.string.achievements),
                                NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
        // The channel is ensured here, before onHandleWork can post a notification to it.
        setupNotificationChannel(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Rescheduling happens before the action check, so the daily chain continues even when no
        // notification is shown or the intent has no action.
        rescheduleNextReminder(this);
        // A null action is treated like any other non-matching action and skips the notification.
        if (intent.getAction() != null && intent.getAction().equals(ACTION_SHOW_NOTIFICATION)) {
            showNotification();
        }
    }

    void showNotification() {
        ErrorLog.info("lastAchievement=" + achievements.lastAchievement());
        // There are three early exits: achievements are turned off in prefs, there is no last
        // achievement, or that achievement declines to fire.
        if (!prefs.fields.achievementsEnabled().get()
                || achievements.lastAchievement() == null
                || !achievements.lastAchievement().fireNotification()) {
            return;
        }
        Notification notification = getNotificationBuilder().c();
        // Added on top of the builder's flags so that posting again under the same id does not
        // alert a second time.
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        notificationManagerCompat.notify(NOTIFICATION_ID, notification);
    }

    static public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The forwarded intent keeps its ACTION_SHOW_NOTIFICATION action, which onHandleWork
            // checks.
            enqueueWork(context, intent);
        }
    }

}
