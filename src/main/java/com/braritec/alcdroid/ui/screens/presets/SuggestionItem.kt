/*
 * Supplies the content for one index of a list of DrinkDatabaseService.Suggestion values. Clicking
 * calls viewModel.applySuggestion with that suggestion, and suggestion.name is passed to as4.b as
 * the text inside the clickable built by fc0.e. A new click lambda is made only when i or g
 * returns true or O returns yj0.a; otherwise O's result serves as the handler.
 */
package com.braritec.alcdroid.ui.screens.presets

import com.braritec.alcdroid.data.DrinkDatabaseService
import kotlin.jvm.internal.Lambda
import unnamed.as4
import unnamed.ek0
import unnamed.fc0
import unnamed.ng2
import unnamed.sz4
import unnamed.tz4
import unnamed.vz4
import unnamed.yj0
import unnamed.zj0

class SuggestionItem(
    private val items: List<DrinkDatabaseService.Suggestion>,
    private val viewModel: EditPresetViewModel
) : Lambda<Unit>(4), (ng2, Int, zj0, Int) -> Unit {

    override fun invoke(scope: ng2, index: Int, composer: zj0, changed: Int) {
        // Record whether scope and index changed; skip if neither did and the composer allows it
        var dirty = if ((changed and 0xe) == 0) {
            changed or (if ((composer as ek0).g(scope)) 4 else 2)
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if ((composer as ek0).e(index)) 32 else 16)
        }
        // Example: with changed 0, dirty gets 2 or 4 plus 16 or 32 but never bit 128, so no skip
        // happens; a skip needs bits 2, 16 and 128 set.
        if ((dirty and 0x2db) == 146) {
            val skipping = composer as ek0
            if (skipping.F()) {
                skipping.S()
                return
            }
        }

        val suggestion = items[index]
        val ek = composer as ek0
        ek.Z(1791552504)
        // Boolean or evaluates both sides, so i and g both run on every pass, even when i already
        // returned true.
        val invalid = ek.i(viewModel) or ek.g(suggestion)
        var onClick = ek.O()
        if (invalid || onClick === yj0.a) {
            val applySuggestion: () -> Unit = { viewModel.applySuggestion(suggestion) }
            onClick = applySuggestion
            ek.i0(onClick)
        }

        @Suppress("UNCHECKED_CAST")
        fc0.e(onClick as () -> Unit, sz4.R(-537439614, { labelComposer: zj0, labelChanged: Int ->
            if ((labelChanged and 3) != 2 || !(labelComposer as ek0).F()) {
                as4.b(suggestion.name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((labelComposer as ek0).l(vz4.a) as tz4).n, labelComposer, 0, 0, 65534)
            } else {
                (labelComposer as ek0).S()
            }
        }, ek), null, false, null, null, null, null, null, ek, 48, 1020)
        ek.r(false)
    }
}
