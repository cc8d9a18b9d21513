package com.braritec.alcdroid.ui.screens.presets

import kotlin.jvm.internal.Lambda
import unnamed.tb3

class PercentKey(
    private val key: (tb3<Double, String>) -> Any?,
    private val items: List<tb3<Double, String>>
) : Lambda<Any?>(1), (Int) -> Any? {

    /**
     * Resolves index to its entry in items, then applies key; a bad index throws.
     */
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
