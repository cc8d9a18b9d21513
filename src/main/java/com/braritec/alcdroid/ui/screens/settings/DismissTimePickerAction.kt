/*
 * Dismiss handler that passes false to setTimePickerVisible for showTimePicker; invoke runs
 * onClick and returns UnitValue.instance.
 */
package com.braritec.alcdroid.ui.screens.settings

import unnamed.MutableStateHolder
import unnamed.UnitValue
import unnamed.ValueSupplier

internal class DismissTimePickerAction(private val showTimePicker: MutableStateHolder) : ValueSupplier {
    fun onClick() {
        setTimePickerVisible(showTimePicker, false)
    }

    override fun invoke(): Any? {
        onClick()
        return UnitValue.instance
    }
}
