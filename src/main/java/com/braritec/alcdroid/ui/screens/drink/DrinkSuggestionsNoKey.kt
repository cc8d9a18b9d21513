package com.braritec.alcdroid.ui.screens.drink

/**
 * Lambda that returns null for every suggestion.
 */
object DrinkSuggestionsNoKey : Function1<Any?, Any?> {
    /**
     * Ignores its argument, so every item yields null.
     */
    override fun invoke(item: Any?): Any? = null
}
