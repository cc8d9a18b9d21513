/*
 * Shows a suggestion's name in the labelStyle of the typography read from
 * TypographyLocals.LOCAL_TYPOGRAPHY.
 */
package com.braritec.alcdroid.ui.screens.drink

import com.braritec.alcdroid.data.DrinkDatabaseService
import unnamed.BinaryFunction
import unnamed.ComposerHandle
import unnamed.ComposerState
import unnamed.TextStyles
import unnamed.TextViews
import unnamed.TypographyLocals
import unnamed.UnitValue

internal class PresetSuggestionTitle(
    private val s: DrinkDatabaseService.Suggestion
) : BinaryFunction {
    fun invoke(
        composer: ComposerHandle,
        changed: Int
    ) {
        // Nothing is redrawn when the changed flags report no new input and the composer is
        // skipping.
        if (changed and 0x3 == 0x2 && (composer as ComposerState).isSkipping()) {
            (composer as ComposerState).skipToGroupEnd()
            return
        }
        val name = s.name
        val typographyLocal = TypographyLocals.LOCAL_TYPOGRAPHY
        // The style is looked up from the composition local on each call, so a change of
        // typography is picked up on recomposition.
        TextViews.text(
            name,
            null,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            ((composer as ComposerState).consume(typographyLocal) as TextStyles).labelStyle,
            composer,
            0,
            0,
            65534
        )
    }

    /**
     * Casts composer, unboxes changed from Number, delegates to the typed invoke and returns
     * UnitValue.INSTANCE.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as ComposerHandle, (changed as Number).toInt())
        return UnitValue.INSTANCE
    }
}
