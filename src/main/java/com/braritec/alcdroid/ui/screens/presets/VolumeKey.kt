/*
 * Adapts a per-entry key function to take a list index, looking up items[index] before calling it.
 */
package com.braritec.alcdroid.ui.screens.presets

import kotlin.jvm.internal.Lambda

class VolumeKey(
    private val key: (Pair<Double, String>) -> Any?,
    private val items: List<Pair<Double, String>>
) : Lambda<Any?>(1), (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
