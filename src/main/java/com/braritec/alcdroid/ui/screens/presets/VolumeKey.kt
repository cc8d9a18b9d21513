package com.braritec.alcdroid.ui.screens.presets

import kotlin.jvm.internal.Lambda
import unnamed.tb3

class VolumeKey(
    private val key: (tb3<Double, String>) -> Any?,
    private val items: List<tb3<Double, String>>
) : Lambda<Any?>(1), (Int) -> Any? {

    /**
     * Maps index to its entry in items before calling key; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
