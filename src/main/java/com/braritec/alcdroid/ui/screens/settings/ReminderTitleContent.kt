/*
 * Composable content that emits reminder.name as a single text element through
 * TextComposables.text.
 */
package com.braritec.alcdroid.ui.screens.settings

import com.braritec.alcdroid.data.db.entity.ReminderEntity
import unnamed.ComposerApi
import unnamed.ComposerApiImpl
import unnamed.TextComposables
import unnamed.UnitValue
import unnamed.ValueBiFunction

internal class ReminderTitleContent(private val reminder: ReminderEntity) : ValueBiFunction {
    operator fun invoke(it: ComposerApi, reuseSlotId: Int) {
        // The group is skipped only when the low two bits of reuseSlotId are 2 and the composer
        // says it can skip; otherwise the text is emitted.
        if ((reuseSlotId and 3) == 2) {
            val composer = it as ComposerApiImpl
            if (composer.canSkip()) {
                composer.skipGroup()
                return
            }
        }
        TextComposables.text(reminder.name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, it, 0, 0, 131070)
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        // The casts throw ClassCastException if the composer or the flags have any other type.
        invoke(composer as ComposerApi, (changed as Number).toInt())
        return UnitValue.instance
    }
}
