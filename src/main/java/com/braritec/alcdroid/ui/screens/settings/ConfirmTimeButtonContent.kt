/*
 * Composable content for the time picker's confirm button. It remembers one ConfirmTimeAction for
 * the current inputs and passes it to a text button whose label comes from confirmTimeContent. The
 * untyped invoke casts its arguments and delegates to the typed one.
 */
package com.braritec.alcdroid.ui.screens.settings

import com.braritec.alcdroid.data.db.entity.ReminderEntity
import unnamed.ComposerApi
import unnamed.ComposerApiImpl
import unnamed.ComposerConstants
import unnamed.MutableStateHolder
import unnamed.TextButtons
import unnamed.TimePickerModel
import unnamed.UnitValue
import unnamed.ValueBiFunction
import unnamed.ValueSupplier

internal class ConfirmTimeButtonContent(
    private val viewModel: ReminderSettingsViewModel,
    private val reminder: ReminderEntity,
    private val timePickerState: TimePickerModel,
    private val showTimePicker: MutableStateHolder
) : ValueBiFunction {
    operator fun invoke(it: ComposerApi, reuseSlotId: Int) {
        // The group is skipped only when the low two bits of reuseSlotId are 2 and the composer
        // reports that it can skip.
        if ((reuseSlotId and 3) == 2) {
            val composer = it as ComposerApiImpl
            if (composer.canSkip()) {
                composer.skipGroup()
                return
            }
        }
        val composer = it as ComposerApiImpl
        // A change to any of the four captured values forces a new ConfirmTimeAction. Otherwise
        // the remembered one is reused, so the button keeps the same handler.
        val changed = composer.changedInstance(viewModel) or composer.changed(reminder) or
            composer.changed(timePickerState) or composer.changed(showTimePicker)
        var onConfirm = composer.rememberedValue()
        if (changed || onConfirm === ComposerConstants.empty) {
            onConfirm = ConfirmTimeAction(viewModel, reminder, timePickerState, showTimePicker)
            composer.updateRememberedValue(onConfirm)
        }
        TextButtons.textButton(
            onConfirm as ValueSupplier, null, false, null, null, null, null,
            `ComposableSingletons$SettingsScreenKt`.confirmTimeContent, composer, 805306368, 510
        )
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as ComposerApi, (changed as Number).toInt())
        return UnitValue.instance
    }
}
