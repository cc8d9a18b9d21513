/*
 * Draws the label slot of a context tag chip by passing the tag's label to as4.b, with every other
 * argument left at its default.
 */
package com.braritec.alcdroid.ui.screens.drink

import com.braritec.alcdroid.data.db.entity.ContextTagEntity
import unnamed.as4
import unnamed.ek0
import unnamed.zj0

/**
 * Label of a context tag chip: shows the tag's label.
 */
internal class ContextTagLabelContent(
    private val tagEntity: ContextTagEntity,
) : Function2<zj0, Int, Unit> {
    override fun invoke(composer: zj0, changed: Int) {
        // Low two bits equal to 2 plus a true F() make the slot call S() and skip drawing.
        if ((changed and 3) == 2) {
            val composerImpl = composer as ek0
            if (composerImpl.F()) {
                composerImpl.S()
                return
            }
        }
        val text = tagEntity.label
        as4.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
}
