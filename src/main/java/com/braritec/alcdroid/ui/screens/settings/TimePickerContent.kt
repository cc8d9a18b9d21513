/*
 * Composable content that draws a time picker bound to the given TimePickerModel, the same model
 * whose hour and minute the confirm action reads.
 */
package com.braritec.alcdroid.ui.screens.settings

import unnamed.ComposerApi
import unnamed.ComposerApiImpl
import unnamed.TimePickerModel
import unnamed.TimePickers
import unnamed.UnitValue
import unnamed.ValueBiFunction

internal class TimePickerContent(private val timePickerState: TimePickerModel) : ValueBiFunction {
    operator fun invoke(it: ComposerApi, reuseSlotId: Int) {
        // If the low two bits of reuseSlotId are 2 and the composer can skip, the picker is not
        // emitted again.
        if ((reuseSlotId and 3) == 2) {
            val composer = it as ComposerApiImpl
            if (composer.canSkip()) {
                composer.skipGroup()
                return
            }
        }
        TimePickers.timePicker(0, 0, 14, it, null, null, timePickerState)
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as ComposerApi, (changed as Number).toInt())
        return UnitValue.instance
    }
}
