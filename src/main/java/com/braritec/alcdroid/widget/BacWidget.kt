package com.braritec.alcdroid.widget

import android.content.Context
import unnamed.GlanceAppWidget
import unnamed.GlanceAppWidgetManager
import unnamed.GlanceId
import unnamed.ResponsiveSizeMode
import unnamed.provideContent

class BacWidget : GlanceAppWidget() {

    override val sizeMode: ResponsiveSizeMode = ResponsiveSizeMode(
        setOf(SIZE_S, SIZE_M, SIZE_MH, SIZE_LW, SIZE_L),
    )

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // State is written before provideContent so the first composition reads current values
        // rather than stale ones.
        val rendered = computeWidgetState(context, false)
        writeWidgetState(context, id, rendered)
        provideContent {
            WidgetContent(
                readWidgetState(),
            )
        }
    }

    companion object {
        /**
         * Recompute and push the current BAC state to all placed widget instances.
         */
        suspend fun refreshAll(context: Context) {
            val manager = GlanceAppWidgetManager(context)
            val ids = manager.getGlanceIds(BacWidget::class.java)
            // Each placed instance gets its own write, then an update. If no widgets are placed,
            // nothing happens.
            ids.forEach { id ->
                val rendered = computeWidgetState(context, false)
                writeWidgetState(context, id, rendered)
                BacWidget().update(context, id)
            }
        }
    }
}
