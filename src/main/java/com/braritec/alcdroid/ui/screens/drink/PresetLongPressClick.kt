/*
 * Click handler that passes its preset to onPresetLongPress. It does nothing when that callback is
 * null and returns UnitValue.INSTANCE.
 */
package com.braritec.alcdroid.ui.screens.drink

import com.braritec.alcdroid.data.db.entity.PresetEntity
import unnamed.NoArgFunction
import unnamed.UnaryFunction
import unnamed.UnitValue

internal class PresetLongPressClick(
    private val onPresetLongPress: UnaryFunction?,
    private val preset: PresetEntity
) : NoArgFunction {
    override fun invoke(): Any {
        onPresetLongPress?.invoke(preset)
        return UnitValue.INSTANCE
    }
}
