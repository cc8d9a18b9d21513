/*
 * Handles a tap on the widget's add-drink control by opening MainActivity with a boolean extra
 * named openAddDrink set to true.
 */
package com.braritec.alcdroid.widget

import android.content.Context
import android.content.Intent
import com.braritec.alcdroid.MainActivity
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

/** Launches MainActivity in a new task with the "openAddDrink" extra set. */
class AddDrinkAction : ActionCallback {

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        context.startActivity(
            Intent(context, MainActivity::class.java).apply {
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity, as here.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("openAddDrink", true)
            },
        )
    }
}
