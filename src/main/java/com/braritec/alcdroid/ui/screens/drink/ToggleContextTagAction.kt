package com.braritec.alcdroid.ui.screens.drink

import com.braritec.alcdroid.data.db.entity.ContextTagEntity

/**
 * Click action of a context tag chip: toggles the tag's selection in the view model.
 */
internal class ToggleContextTagAction(
    private val viewModel: AddDrinkViewModel,
    private val tagEntity: ContextTagEntity,
) : Function0<Unit> {
    override fun invoke() {
        // Only the tag's id reaches the view model, not the entity.
        viewModel.toggleContextTag(tagEntity.id)
    }
}
