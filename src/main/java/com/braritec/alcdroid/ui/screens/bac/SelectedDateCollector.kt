package com.braritec.alcdroid.ui.screens.bac

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reloads the currently selected day whenever the upstream emits; the emitted value itself
 * is ignored.
 */
internal class SelectedDateCollector(private val viewModel: BacViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // selectedDate is read when each emission arrives, so whichever day is selected at that
        // moment gets reloaded.
        viewModel.loadDay(viewModel._state.value.selectedDate)
    }
}
