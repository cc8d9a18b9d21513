/*
 * No-argument callback that asks the view model to finish one drink, passing only the drink's id.
 */
package com.braritec.alcdroid.ui.screens.bac

import com.braritec.alcdroid.data.db.entity.DrinkEntity

internal class BacScreenFinishDrinkAction(
    private val viewModel: BacViewModel,
    private val drink: DrinkEntity
) : () -> Unit {
    override fun invoke() = viewModel.finishDrink(drink.id)
}
