/*
 * Draws the leading slot of a context tag chip: when the tag is selected it passes oy4.w() and a
 * modifier built from iv2.q and 14.0f to bw1.a, otherwise it draws nothing.
 */
package com.braritec.alcdroid.ui.screens.drink

import androidx.compose.foundation.layout.c
import unnamed.bw1
import unnamed.ek0
import unnamed.iv2
import unnamed.oy4
import unnamed.zj0

/**
 * Leading icon of a context tag chip: shows a small check icon when the tag is selected.
 */
internal class ContextTagCheckIcon(
    private val isSelected: Boolean,
) : Function2<zj0, Int, Unit> {
    override fun invoke(composer: zj0, changed: Int) {
        // When the low two bits of changed equal 2 and F() is true, S() is called and nothing is
        // drawn.
        if ((changed and 3) == 2) {
            val composerImpl = composer as ek0
            if (composerImpl.F()) {
                composerImpl.S()
                return
            }
        }
        val composerImpl = composer as ek0
        if (isSelected) {
            composerImpl.Z(-221056791)
            val check = oy4.w()
            val modifier = c.m(iv2.q, 14.0f)
            bw1.a(check, null, modifier, 0L, composerImpl, 432, 8)
            composerImpl.r(false)
        } else {
            composerImpl.Z(-220754076)
            composerImpl.r(false)
        }
    }
}
