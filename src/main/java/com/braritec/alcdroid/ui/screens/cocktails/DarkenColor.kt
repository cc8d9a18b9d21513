package com.braritec.alcdroid.ui.screens.cocktails

import unnamed.ag0
import unnamed.mg0
import unnamed.vq2
import unnamed.ym1

/** Scales the red, green and blue channels of a colour by 0.55 and makes it opaque. */
internal object DarkenColor : ym1 {
    override fun invoke(c: Any?): Any? = ag0(darkenColor((c as ag0).a))

    fun darkenColor(long: Long): Long {
        // Each colour channel is multiplied by 0.55, so a channel at 1.0 becomes 0.55. Any alpha
        // the input had is replaced with 1.
        val r = ag0.i(long) * 0.55f
        val g = ag0.h(long) * 0.55f
        val b = ag0.f(long) * 0.55f
        return vq2.m(r, g, b, 1f, mg0.c)
    }
}
