/*
 * Toggles a drink as a preset. With inFav true it deletes the preset matching the drink's name;
 * otherwise it saves the drink as a preset.
 */
package com.braritec.alcdroid.ui.screens.bac

import com.braritec.alcdroid.data.db.entity.DrinkEntity

internal class BacScreenPresetAction(
    private val inFav: Boolean,
    private val viewModel: BacViewModel,
    private val drink: DrinkEntity
) : () -> Unit {
    override fun invoke() = if (inFav) {
        viewModel.deletePresetByName(drink.name)
    } else {
        viewModel.saveAsPreset(drink)
    }
}
