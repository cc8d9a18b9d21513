/*
 * Composable content that shows a time label string from the caller as text; the label is fixed
 * when the object is built.
 */
package com.braritec.alcdroid.ui.screens.settings

import unnamed.ComposerApi
import unnamed.ComposerApiImpl
import unnamed.TextComposables
import unnamed.UnitValue
import unnamed.ValueBiFunction

internal class TimeLabelContent(private val timeLabel: String) : ValueBiFunction {
    operator fun invoke(it: ComposerApi, reuseSlotId: Int) {
        // The group is skipped when the low two bits of reuseSlotId are 2 and the composer can
        // skip.
        if ((reuseSlotId and 3) == 2) {
            val composer = it as ComposerApiImpl
            if (composer.canSkip()) {
                composer.skipGroup()
                return
            }
        }
        TextComposables.text(timeLabel, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, it, 0, 0, 131070)
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as ComposerApi, (changed as Number).toInt())
        return UnitValue.instance
    }
}
