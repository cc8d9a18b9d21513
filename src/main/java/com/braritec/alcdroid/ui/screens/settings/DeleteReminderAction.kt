/*
 * Click handler that forwards its reminder to deleteReminder on the view model; invoke runs
 * onClick and returns UnitValue.instance, as ValueSupplier requires.
 */
package com.braritec.alcdroid.ui.screens.settings

import com.braritec.alcdroid.data.db.entity.ReminderEntity
import unnamed.UnitValue
import unnamed.ValueSupplier

internal class DeleteReminderAction(
    private val viewModel: ReminderSettingsViewModel,
    private val reminder: ReminderEntity
) : ValueSupplier {
    fun onClick() {
        viewModel.deleteReminder(reminder)
    }

    override fun invoke(): Any? {
        onClick()
        return UnitValue.instance
    }
}
