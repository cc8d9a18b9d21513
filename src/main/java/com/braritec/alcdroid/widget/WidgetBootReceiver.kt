/*
 * On device boot, schedules the same one-off and periodic widget refresh jobs that
 * DarkBacWidgetReceiver schedules on update.
 */
package com.braritec.alcdroid.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.braritec.alcdroid.work.WidgetRefreshWorker

class WidgetBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action fall through and do nothing.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            Log.d("WidgetBootReceiver", "Boot completed — scheduling widget refresh")
            WidgetRefreshWorker.schedule(context)
            WidgetRefreshWorker.schedulePeriodic(context)
        }
    }
}
