/*
 * Draws the label slot of a suggestion chip: the suggestion's name goes to as4.b along with the n
 * field of the tz4 value read through l(vz4.a).
 */
package com.braritec.alcdroid.ui.screens.drink

import com.braritec.alcdroid.data.DrinkDatabaseService
import unnamed.as4
import unnamed.ek0
import unnamed.tz4
import unnamed.vz4
import unnamed.zj0

/**
 * Label of a suggestion chip: shows the suggestion's name in the current typography style.
 */
internal class SuggestionNameContent(
    private val suggestion: DrinkDatabaseService.Suggestion,
) : Function2<zj0, Int, Unit> {
    override fun invoke(composer: zj0, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = composer as ek0
            if (composerImpl.F()) {
                composerImpl.S()
                return
            }
        }
        val text = suggestion.name
        val localTypography = vz4.a
        val typography = (composer as ek0).l(localTypography) as tz4
        // Unlike the tag label, this passes a text style as the thirteenth argument, and its last
        // mask is 65534 instead of 131070.
        as4.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, typography.n, composer, 0, 0, 65534)
    }
}
