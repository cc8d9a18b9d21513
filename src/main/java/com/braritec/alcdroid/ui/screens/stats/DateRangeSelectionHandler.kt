/*
 * Turns date clicks into a start-to-end range kept in two shared Compose states.
 */
package com.braritec.alcdroid.ui.screens.stats

import androidx.compose.runtime.MutableState
import java.time.LocalDate

internal class DateRangeSelectionHandler(
    private val selectedStart: MutableState<LocalDate?>,
    private val selectedEnd: MutableState<LocalDate?>
) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        // A click on or after an open start sets the end; any other click starts over with a new
        // start and no end.
        if (selectedStart.value != null && selectedEnd.value == null && !date.isBefore(selectedStart.value)) {
            selectedEnd.value = date
        } else {
            selectedStart.value = date
            selectedEnd.value = null
        }
    }
}
