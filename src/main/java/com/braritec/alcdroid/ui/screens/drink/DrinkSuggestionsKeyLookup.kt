package com.braritec.alcdroid.ui.screens.drink

import com.braritec.alcdroid.data.DrinkDatabaseService

/**
 * Key lambda of the suggestions row: maps an index to the key of the suggestion at that position.
 */
class DrinkSuggestionsKeyLookup(
    private val key: Function1<DrinkDatabaseService.Suggestion, *>,
    private val items: List<DrinkDatabaseService.Suggestion>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException when index is outside items, so indices must come from
        // this list.
        val suggestion = items[index]
        return key(suggestion)
    }
}
