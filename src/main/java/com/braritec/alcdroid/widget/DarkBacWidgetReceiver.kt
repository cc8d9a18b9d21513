/*
 * Connects the system's app-widget broadcasts to DarkBacWidget. On each update, Glance handles the
 * redraw and then a one-off and a periodic refresh job are scheduled. When instances are removed,
 * each one's cached chart image is deleted.
 */
package com.braritec.alcdroid.widget

import android.appwidget.AppWidgetManager
import android.content.Context

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

import com.braritec.alcdroid.work.WidgetRefreshWorker

import java.io.File

class DarkBacWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = DarkBacWidget()

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        WidgetRefreshWorker.schedule(context)
        WidgetRefreshWorker.schedulePeriodic(context)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds.forEach { id ->
            File(context.filesDir, "widget_chart_$id.png").delete()
        }
    }
}
