package com.braritec.alcdroid.ui.screens.bac

import android.util.Log
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Error handler for the day-drinks flow: logs the error and resets the loading state. */
internal class LoadDayErrorHandler(private val viewModel: BacViewModel) {
    /**
     * Nothing is emitted to the collector. Only isLoading is reset, and the rest of the state
     * stays as it was.
     */
    suspend operator fun invoke(collector: FlowCollector<List<DrinkEntity>>, throwable: Throwable) {
        Log.e("BacViewModel", "getDrinksInRange Flow error", throwable)
        viewModel._state.update { it.copy(isLoading = false) }
    }
}
