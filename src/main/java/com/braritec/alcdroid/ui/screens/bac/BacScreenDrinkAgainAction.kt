/*
 * Binds one drink to a no-argument callback that hands it to the supplied drink-again handler.
 */
package com.braritec.alcdroid.ui.screens.bac

import com.braritec.alcdroid.data.db.entity.DrinkEntity

internal class BacScreenDrinkAgainAction(
    private val onDrinkAgain: (DrinkEntity) -> Unit,
    private val drink: DrinkEntity
) : () -> Unit {
    override fun invoke() = onDrinkAgain(drink)
}
