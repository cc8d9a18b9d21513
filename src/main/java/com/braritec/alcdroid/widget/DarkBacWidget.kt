/*
 * Dark variant of the Glance home-screen widget. Each time Glance asks for content, it computes
 * the widget state, stores it under that widget's id and then composes WidgetContent with isDark
 * set. refreshAll repeats the compute-and-store step for every placed instance and then asks
 * Glance to redraw each one.
 */
package com.braritec.alcdroid.widget

import android.content.Context

import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent

class DarkBacWidget : GlanceAppWidget() {

    /**
     * Glance composes the content once for each listed size, and the host shows the best fit for
     * the space the widget occupies.
     */
    override val sizeMode = SizeMode.Responsive(
        setOf(SIZE_S, SIZE_M, SIZE_MH, SIZE_LW, SIZE_L)
    )

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val state = computeWidgetState(context, true)
        writeWidgetState(context, id, state)
        provideContent { WidgetContent(isDark = true) }
    }

    companion object {
        suspend fun refreshAll(context: Context) {
            val ids = GlanceAppWidgetManager(context).getGlanceIds(DarkBacWidget::class.java)
            ids.forEach { id ->
                writeWidgetState(context, id, computeWidgetState(context, true))
                // update re-runs provideGlance for this id, so the state is computed and written
                // again there.
                DarkBacWidget().update(context, id)
            }
        }
    }
}
