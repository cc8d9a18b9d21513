package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.runtime.MutableState
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects one-off events from the BAC ViewModel.
 *
 * Only [BacUiEvent.SoberDayCelebration] is handled here; all other events are ignored.
 *
 * @param soberCelebrationDate mutable state holder; set to `event.date` on a celebration event.
 */
internal class BacScreenEventCollector(
    private val soberCelebrationDate: MutableState<LocalDate?>,
) : FlowCollector<BacUiEvent> {
    override suspend fun emit(value: BacUiEvent) {
        if (value is BacUiEvent.SoberDayCelebration) {
            // A later event replaces any date still held, so only the most recent celebration date
            // is kept.
            soberCelebrationDate.value = value.date
        }
    }
}
