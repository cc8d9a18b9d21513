/*
 * Connects platform widget broadcasts to BacWidget: each update also requests refresh work, and
 * deleted instances lose their chart files.
 */
package com.braritec.alcdroid.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import com.braritec.alcdroid.work.WidgetRefreshWorker
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import java.io.File

class BacWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = BacWidget()

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Both WidgetRefreshWorker schedules are requested on every update broadcast, after
        // Glance's own handling in super.
        WidgetRefreshWorker.schedule(context)
        WidgetRefreshWorker.schedulePeriodic(context)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        // The name matches the one writeWidgetState uses for each appWidgetId; deleting a missing
        // file just returns false.
        appWidgetIds.forEach { File(context.filesDir, "widget_chart_$it.png").delete() }
    }
}
