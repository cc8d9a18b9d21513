/*
 * Renders the chip at one index of the suggestions row. It looks up the suggestion, reuses or
 * rebuilds an ApplySuggestionAction as the click handler, and wraps a SuggestionNameContent as the
 * label before passing both to fc0.e.
 */
package com.braritec.alcdroid.ui.screens.drink

import com.braritec.alcdroid.data.DrinkDatabaseService
import unnamed.ek0
import unnamed.fc0
import unnamed.ng2
import unnamed.sz4
import unnamed.yj0
import unnamed.zj0

/**
 * Item content of the suggestions row: renders one chip per suggestion.
 */
class DrinkSuggestionItem(
    private val items: List<DrinkDatabaseService.Suggestion>,
    private val viewModel: AddDrinkViewModel,
) : Function4<ng2, Int, zj0, Int, Unit> {
    override fun invoke(scope: ng2, index: Int, composer: zj0, changed: Int) {
        var hash = changed
        if ((changed and 0xe) == 0) {
            hash = hash or (if ((composer as ek0).g(scope)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            hash = hash or (if ((composer as ek0).e(index)) 32 else 16)
        }
        // With changed = 0 and both checks false, hash is 2 | 16 = 18, and 18 & 0x2db is not 146,
        // so the chip is drawn.
        if ((hash and 0x2db) == 146) {
            val composerImpl = composer as ek0
            if (composerImpl.F()) {
                composerImpl.S()
                return
            }
        }
        val suggestion = items[index]
        val composerImpl = composer as ek0
        composerImpl.Z(1488675560)
        val inputsChanged = composerImpl.i(viewModel) or composerImpl.g(suggestion)
        var action = composerImpl.O()
        // The action is rebuilt and stored via i0 only when i or g reports true or O() returned
        // yj0.a; both checks always run since `or` does not short-circuit.
        if (inputsChanged || action == yj0.a) {
            action = ApplySuggestionAction(viewModel, suggestion)
            composerImpl.i0(action)
        }
        val actionLambda = action as Function0<Unit>
        val labelSlot = sz4.R(1460436588, SuggestionNameContent(suggestion), composerImpl)
        fc0.e(actionLambda, labelSlot, null, false, null, null, null, null, null, composerImpl, 48, 1020)
        composerImpl.r(false)
    }
}
