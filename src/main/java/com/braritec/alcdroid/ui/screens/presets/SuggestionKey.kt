/*
 * Turns a list index into the key the given function computes for the suggestion at that position;
 * out-of-range indexes throw.
 */
package com.braritec.alcdroid.ui.screens.presets

import com.braritec.alcdroid.data.DrinkDatabaseService
import kotlin.jvm.internal.Lambda

class SuggestionKey(
    private val key: (DrinkDatabaseService.Suggestion) -> Any?,
    private val items: List<DrinkDatabaseService.Suggestion>
) : Lambda<Any?>(1), (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
