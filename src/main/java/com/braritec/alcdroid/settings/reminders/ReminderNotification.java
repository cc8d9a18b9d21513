/*
 * Schedules the reminder alarm and shows the reminder notification. The alarm fires a broadcast to
 * the nested Receiver, which enqueues the intent on the ReminderNotification_ job service.
 * onHandleWork first re-arms the alarm for the next stored reminder and then posts the
 * notification if the intent carries the show action. The notification channel is created when the
 * service starts, and callers can also create it through the static helper. The notification
 * builder is built once per service instance and reused after that.
 */
package com.braritec.alcdroid.settings.reminders;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.achievements.AchievementChannels;
import com.braritec.alcdroid.achievements.ChannelFactory;
import com.braritec.alcdroid.bac.BacActivity_;
import com.braritec.alcdroid.settings.AppPrefs;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import datetime.Zone;

public abstract class ReminderNotification extends JobIntentService {
  /**
   * The channel setup, the builder and the scheduling code all use this id, and setup only creates
   * a channel when no channel has this id.
   */
  public static final String REMINDER_CHANNEL_ID = "ALCDROID_REMINDER";
  public static final String ACTION_SHOW_NOTIFICATION = "SHOW_NOTIFICATION";
  /**
   * With a fixed id, each new reminder replaces the one still shown instead of stacking beside it.
   */
  private static final int NOTIFICATION_ID = 2;

  NotificationManagerCompat notificationManagerCompat;

  @Override
  public void onCreate() {
    super.onCreate();
    notificationManagerCompat = NotificationManagerCompat.d(getApplicationContext());
    // On Android O and later, a notification posted to a channel that does not exist is not shown,
    // so the channel is ensured before any work runs.
    setupNotificationChannel(this);
  }

  NotificationCompat.Builder builder;

  private NotificationCompat.Builder getNotificationBuilder() {
    // The builder is cached, so every value set below is computed once per service instance and
    // reused by later notifications.
    if (builder != null) return builder;

    Context ctx = getApplicationContext();

    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot. FLAG_IMMUTABLE is
    // required for PendingIntents on recent Android versions.
    PendingIntent pendingIntent = PendingIntent.getActivity(
            ctx, 0, BacActivity_.intent(ctx).get(),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    return builder = new NotificationCompat.Builder(ctx, REMINDER_CHANNEL_ID)
            .t(R.drawable.ic_simple_filled)
            .i(pendingIntent)
            .x(System.currentTimeMillis())
            .q(true)
            .s(false)
            .p(false)
            .g(true)
            .h(REMINDER_CHANNEL_ID)
            .r(Color.WHITE)
            .k(getString(R.string.settings_reminders_notification_title))
            .j(getString(R.string.settings_reminders_notification_message));
  }

  @Override
  protected void onHandleWork(Intent intent) {
    // Rescheduling happens for every work item, even one without the show action, so each alarm
    // that fires arms the next one and keeps the chain going.
    rescheduleNextReminder(this);
    // The action is null-checked first because an enqueued intent may carry no action.
    if (intent.getAction() != null && intent.getAction().equals(ACTION_SHOW_NOTIFICATION)) {
      showNotification();
    }
  }

  void showNotification() {
    Notification notification = getNotificationBuilder().c();

    // With this flag, posting again under the same id while the notification is still shown
    // updates it without sounding or vibrating again.
    notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;

    notificationManagerCompat.notify(NOTIFICATION_ID, notification);
  }

  public static void rescheduleNextReminder(Context ctx) {
    AppPrefs prefs = DeprecatedPrefs_.getInstance_(ctx);
    AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
    Reminder nextReminder = prefs.getNextReminder();
    // Both branches use the same context, request code, target and action, so cancel matches the
    // PendingIntent passed to an earlier set, and a new set replaces the old alarm instead of
    // adding one.
    PendingIntent pIntent = PendingIntent.getBroadcast(ctx.getApplicationContext(), 0,
            new Intent(ctx.getApplicationContext(), Receiver.class)
                    .setAction(ReminderNotification.ACTION_SHOW_NOTIFICATION),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
    );
    if (nextReminder != null) {
      // The trigger time is placed in the device's default zone and converted to epoch
      // milliseconds, because AlarmManager.RTC expects wall-clock time in UTC milliseconds.
      long mils = nextReminder.getNextTriggerTime().atZone(Zone.systemDefault()).toInstant().toEpochMilli();
      // RTC does not wake the device, so a reminder that falls due during sleep fires at the next
      // wake.
      am.set(AlarmManager.RTC, mils, pIntent);
      // Integer division truncates the remaining time, so 90500 ms is logged as 90 secs.
      logging.ErrorLog.log("nextReminder=" + nextReminder + ";\nin " + ((mils - System.currentTimeMillis()) / 1000) + " secs");
    } else {
      am.cancel(pIntent);
    }
  }

  public static void setupNotificationChannel(Context ctx) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager nmc = (NotificationManager) ctx.getSystemService(NOTIFICATION_SERVICE);
      // The channel is only created when it is absent, so the repeated calls from onCreate cost
      // one lookup each.
      if (nmc.getNotificationChannel(REMINDER_CHANNEL_ID) == null) {
        AchievementChannels.init();
        NotificationChannel channel = ChannelFactory.create(
                REMINDER_CHANNEL_ID,
                ctx.getString(R.string.settings_reminders), NotificationManager.IMPORTANCE_DEFAULT);
        //noinspection ConstantConditions
        nmc.createNotificationChannel(channel);
      }
    }
  }

  public static void enqueueWork(Context ctx, Intent intent) {
    // The job targets the concrete ReminderNotification_ because this class is abstract. The job
    // id 2 must stay the same for every enqueue of this service.
    enqueueWork(ctx, ReminderNotification_.class, 2, intent);
  }

  /**
   * Receiver is the alarm's broadcast target. It forwards the intent unchanged, so the show action
   * reaches onHandleWork.
   */
  public static class Receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      ReminderNotification.enqueueWork(context, intent);
    }
  }
}
