package com.braritec.alcdroid.ui.screens.presets

import kotlin.jvm.internal.Lambda
import unnamed.tb3

class VolumeContentType(
    private val contentType: (tb3<Double, String>) -> Any?,
    private val items: List<tb3<Double, String>>
) : Lambda<Any?>(1), (Int) -> Any? {

    /**
     * Index lookup into items, then contentType; an out-of-range index throws
     * IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
