/*
 * Adapts a per-entry content-type function to take a list index, looking up items[index] before
 * calling it.
 */
package com.braritec.alcdroid.ui.screens.presets

import kotlin.jvm.internal.Lambda

class PercentContentType(
    private val contentType: (Pair<Double, String>) -> Any?,
    private val items: List<Pair<Double, String>>
) : Lambda<Any?>(1), (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
