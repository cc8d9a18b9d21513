/*
 * Shows the preset's name in FontWeights.EMPHASIZED. The body is skipped when the changed flags
 * report nothing new and the composer is skipping.
 */
package com.braritec.alcdroid.ui.screens.drink

import com.braritec.alcdroid.data.db.entity.PresetEntity
import unnamed.BinaryFunction
import unnamed.ComposerHandle
import unnamed.ComposerState
import unnamed.FontWeights
import unnamed.TextViews
import unnamed.UnitValue

internal class PresetNameText(
    private val preset: PresetEntity
) : BinaryFunction {
    fun invoke(
        composer: ComposerHandle,
        changed: Int
    ) {
        if (changed and 0x3 == 0x2 && (composer as ComposerState).isSkipping()) {
            (composer as ComposerState).skipToGroupEnd()
            return
        }
        // Only the name and the weight are supplied. Every other style argument is zero or null,
        // and the composer is passed through.
        TextViews.text(
            preset.name,
            null,
            0L,
            0L,
            FontWeights.EMPHASIZED,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            196608,
            0,
            131038
        )
    }

    /**
     * Generic entry that unboxes changed from Number, delegates to the typed invoke and returns
     * UnitValue.INSTANCE.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as ComposerHandle, (changed as Number).toInt())
        return UnitValue.INSTANCE
    }
}
