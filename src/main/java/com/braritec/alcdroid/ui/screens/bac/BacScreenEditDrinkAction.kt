/*
 * Binds one drink to a no-argument callback that passes it to the supplied edit handler.
 */
package com.braritec.alcdroid.ui.screens.bac

import com.braritec.alcdroid.data.db.entity.DrinkEntity

internal class BacScreenEditDrinkAction(
    private val onEditDrink: (DrinkEntity) -> Unit,
    private val drink: DrinkEntity
) : () -> Unit {
    override fun invoke() = onEditDrink(drink)
}
