/*
 * A one-argument function that ignores its argument and always returns null.
 */
package com.braritec.alcdroid.ui.screens.presets

import kotlin.jvm.internal.Lambda

object PercentKeyDefault : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
