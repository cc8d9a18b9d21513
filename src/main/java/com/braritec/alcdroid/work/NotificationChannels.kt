package com.braritec.alcdroid.work

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.braritec.alcdroid.R

/**
 * The app's notification channels. Workers post to these ids; SettingsViewModel reads the BAC
 * channel's importance to show whether the live notification is on.
 */
object NotificationChannels {
    const val REMINDERS_CHANNEL = "REMINDERS_CHANNEL"
    const val BAC_NOTIFICATION_CHANNEL = "BAC_NOTIFICATION_CHANNEL"

    /** Called at app start; creating an existing channel again only updates its texts. */
    fun createAll(context: Context) {
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(
            NotificationChannel(
                REMINDERS_CHANNEL,
                context.getString(R.string.notification_channel_reminders_name),
                NotificationManager.IMPORTANCE_DEFAULT,
            ).apply { description = context.getString(R.string.notification_channel_reminders_desc) },
        )
        // Low importance: the live BAC notification is updated often and must not make a sound.
        manager.createNotificationChannel(
            NotificationChannel(
                BAC_NOTIFICATION_CHANNEL,
                context.getString(R.string.notification_channel_bac_name),
                NotificationManager.IMPORTANCE_LOW,
            ).apply { description = context.getString(R.string.notification_channel_bac_desc) },
        )
    }
}
