package com.braritec.alcdroid.ui.screens.drink

import com.braritec.alcdroid.data.DrinkDatabaseService

/**
 * Click action of a suggestion chip: applies the suggestion to the view model.
 */
internal class ApplySuggestionAction(
    private val viewModel: AddDrinkViewModel,
    private val suggestion: DrinkDatabaseService.Suggestion,
) : Function0<Unit> {
    override fun invoke() {
        // Every click reapplies the same suggestion captured at construction.
        viewModel.applySuggestion(suggestion)
    }
}
