/*
 * Composes one lazy-list entry as a month grid that shows the current selection, with a remembered
 * DateRangeSelectionHandler that writes back to the same two selection states.
 */
package com.braritec.alcdroid.ui.screens.stats

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import java.time.LocalDate

private class RangePickerItemContent(
    private val items: List<LocalDate>,
    private val today: LocalDate,
    private val heatmapData: Map<LocalDate, Double>,
    private val dailyGoalG: Double,
    private val selectedStart: MutableState<LocalDate?>,
    private val selectedEnd: MutableState<LocalDate?>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Change bits the caller left unset for the item scope are filled in from
        // composer.changed, and the index gets the same treatment below.
        if ((changed and 0x0000_000E) == 0) {
            dirty = dirty or (if (composer.changed(item)) 0x0000_0004 else 0x0000_0002)
        }
        if ((changed and 0x0000_0070) == 0) {
            dirty = dirty or (if (composer.changed(index)) 0x0000_0020 else 0x0000_0010)
        }
        // When the inputs are unchanged and skipping is allowed, the previous output is kept and
        // nothing is recomposed.
        if ((dirty and 0x0000_02DB) == 0x0000_0092 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val lastDay = items[index]
        composer.startReplaceableGroup(1497121168)
        // Reading both states here makes this entry recompose when the selection changes.
        val start = selectedStart.value
        val end = selectedEnd.value
        // Remembered click handler, created once per composition slot
        var onDateClick = composer.rememberedValue()
        // Composer.Empty means no handler is stored yet; once one is created it is reused on later
        // recompositions.
        if (onDateClick == Composer.Empty) {
            onDateClick = DateRangeSelectionHandler(selectedStart, selectedEnd)
            composer.updateRememberedValue(onDateClick)
        }
        @Suppress("UNCHECKED_CAST")
        RangePickerMonthGrid(
            lastDay,
            today,
            heatmapData,
            dailyGoalG,
            start,
            end,
            onDateClick as (LocalDate) -> Unit,
            composer,
            0x0018_0000,
        )
        composer.endReplaceableGroup()
    }
}
