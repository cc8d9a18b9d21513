/*
 * Widget button handler that records the current session day as a day with 0.0 logged. It reaches
 * the preferences and the logged-day repository through the Hilt entry point on the application
 * context, then writes the entry for that day.
 */
package com.braritec.alcdroid.widget

import android.content.Context
import android.util.Log

import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

import dagger.hilt.android.EntryPointAccessors

import java.time.LocalDate

class MarkSoberAction : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters,
    ) {
        // Any exception in the lookup or the write is caught and logged here, so it does not
        // propagate out of the click handler.
        try {
            val entryPoint = EntryPointAccessors.fromApplication(
                context.applicationContext,
                BacWidgetEntryPoint::class.java,
            )
            // The stored value counts days from the epoch, and ofEpochDay turns it into a calendar
            // date.
            val today = LocalDate.ofEpochDay(
                entryPoint.prefs().currentSessionEpochDay()
            )
            // Logs 0.0 for that day; a comment already written for it is kept.
            val loggedDays = entryPoint.loggedDayRepository()
            loggedDays.logDay(today, 0.0, loggedDays.getLoggedDay(today)?.comment)
        } catch (e: Exception) {
            Log.e("BacWidget", "MarkSoberAction failed", e)
        }
    }
}
