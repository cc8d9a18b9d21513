/*
 * Click handler that passes its preset to onPresetSelected and returns UnitValue.INSTANCE. Here
 * the callback is non-null, so it is always called.
 */
package com.braritec.alcdroid.ui.screens.drink

import com.braritec.alcdroid.data.db.entity.PresetEntity
import unnamed.NoArgFunction
import unnamed.UnaryFunction
import unnamed.UnitValue

internal class PresetSelectClick(
    private val onPresetSelected: UnaryFunction,
    private val preset: PresetEntity
) : NoArgFunction {
    override fun invoke(): Any {
        onPresetSelected.invoke(preset)
        return UnitValue.INSTANCE
    }
}
