/*
 * Composable content for the time picker's dismiss button: a remembered DismissTimePickerAction is
 * passed to a text button labelled by dismissTimeContent.
 */
package com.braritec.alcdroid.ui.screens.settings

import unnamed.ComposerApi
import unnamed.ComposerApiImpl
import unnamed.ComposerConstants
import unnamed.MutableStateHolder
import unnamed.TextButtons
import unnamed.UnitValue
import unnamed.ValueBiFunction
import unnamed.ValueSupplier

internal class DismissTimePickerContent(private val showTimePicker: MutableStateHolder) : ValueBiFunction {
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
        // Only showTimePicker is compared, so a new handler is built when that holder changes or
        // when nothing has been remembered yet.
        val changed = composer.changed(showTimePicker)
        var onDismiss = composer.rememberedValue()
        if (changed || onDismiss === ComposerConstants.empty) {
            onDismiss = DismissTimePickerAction(showTimePicker)
            composer.updateRememberedValue(onDismiss)
        }
        TextButtons.textButton(
            onDismiss as ValueSupplier, null, false, null, null, null, null,
            `ComposableSingletons$SettingsScreenKt`.dismissTimeContent, composer, 805306368, 510
        )
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as ComposerApi, (changed as Number).toInt())
        return UnitValue.instance
    }
}
