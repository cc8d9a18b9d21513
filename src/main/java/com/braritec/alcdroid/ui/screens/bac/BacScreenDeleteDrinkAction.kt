/*
 * Binds one drink to a no-argument callback that asks the view model to delete that drink.
 */
package com.braritec.alcdroid.ui.screens.bac

import com.braritec.alcdroid.data.db.entity.DrinkEntity

internal class BacScreenDeleteDrinkAction(
    private val viewModel: BacViewModel,
    private val drink: DrinkEntity
) : () -> Unit {
    override fun invoke() = viewModel.deleteDrink(drink)
}
