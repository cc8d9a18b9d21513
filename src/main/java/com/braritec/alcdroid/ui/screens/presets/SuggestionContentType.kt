/*
 * Turns a list index into the content type that the given function assigns to the suggestion at
 * that index; out-of-range indexes throw.
 */
package com.braritec.alcdroid.ui.screens.presets

import com.braritec.alcdroid.data.DrinkDatabaseService
import kotlin.jvm.internal.Lambda

class SuggestionContentType(
    private val contentType: (DrinkDatabaseService.Suggestion) -> Any?,
    private val items: List<DrinkDatabaseService.Suggestion>
) : Lambda<Any?>(1), (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
