/*
 * Click handler that passes true to setTimePickerVisible for showTimePicker, the counterpart of
 * the close and dismiss actions; invoke returns UnitValue.instance.
 */
package com.braritec.alcdroid.ui.screens.settings

import unnamed.MutableStateHolder
import unnamed.UnitValue
import unnamed.ValueSupplier

internal class OpenTimePickerAction(private val showTimePicker: MutableStateHolder) : ValueSupplier {
    fun onClick() {
        setTimePickerVisible(showTimePicker, true)
    }

    override fun invoke(): Any? {
        onClick()
        return UnitValue.instance
    }
}
