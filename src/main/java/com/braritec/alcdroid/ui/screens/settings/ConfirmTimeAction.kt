/*
 * Confirm handler for the time picker: it reads the hour and minute from the picker model, passes
 * them with the reminder to updateReminderTime, then hides the picker.
 */
package com.braritec.alcdroid.ui.screens.settings

import com.braritec.alcdroid.data.db.entity.ReminderEntity
import unnamed.MutableStateHolder
import unnamed.TimePickerModel
import unnamed.UnitValue
import unnamed.ValueSupplier

internal class ConfirmTimeAction(
    private val viewModel: ReminderSettingsViewModel,
    private val reminder: ReminderEntity,
    private val timePickerState: TimePickerModel,
    private val showTimePicker: MutableStateHolder
) : ValueSupplier {
    fun onClick() {
        viewModel.updateReminderTime(reminder, timePickerState.hour(), timePickerState.minute())
        // This runs only after the update call returns, so the picker stays shown if
        // updateReminderTime throws.
        setTimePickerVisible(showTimePicker, false)
    }

    override fun invoke(): Any? {
        onClick()
        return UnitValue.instance
    }
}
