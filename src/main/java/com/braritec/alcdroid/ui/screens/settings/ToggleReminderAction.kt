/*
 * Switch handler that forwards the new enabled value and its reminder to toggleReminder. The
 * untyped invoke casts its argument to Boolean, so any other type throws ClassCastException.
 */
package com.braritec.alcdroid.ui.screens.settings

import com.braritec.alcdroid.data.db.entity.ReminderEntity
import unnamed.UnitValue
import unnamed.ValueFunction

internal class ToggleReminderAction(
    private val viewModel: ReminderSettingsViewModel,
    private val reminder: ReminderEntity
) : ValueFunction {
    fun setEnabled(enabled: Boolean) {
        viewModel.toggleReminder(reminder, enabled)
    }

    override fun invoke(enabled: Any?): Any? {
        setEnabled(enabled as Boolean)
        return UnitValue.instance
    }
}
