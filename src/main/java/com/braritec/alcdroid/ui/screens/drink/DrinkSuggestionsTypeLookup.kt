package com.braritec.alcdroid.ui.screens.drink

import com.braritec.alcdroid.data.DrinkDatabaseService

/**
 * Content type lambda of the suggestions row: maps an index to the content type of the suggestion at that position.
 */
class DrinkSuggestionsTypeLookup(
    private val contentType: Function1<DrinkDatabaseService.Suggestion, *>,
    private val items: List<DrinkDatabaseService.Suggestion>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The index must lie within items. Whatever contentType returns is passed through, null
        // included.
        val suggestion = items[index]
        return contentType(suggestion)
    }
}
