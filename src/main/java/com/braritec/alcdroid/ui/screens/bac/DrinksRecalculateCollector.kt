package com.braritec.alcdroid.ui.screens.bac

import android.util.Log
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import java.time.LocalDate

/**
 * Recalculates the given day for each emitted drink list; on failure logs the error and
 * resets the loading state. The outer scope is captured but unused.
 */
internal class DrinksRecalculateCollector(
    @Suppress("unused") private val scope: CoroutineScope,
    private val viewModel: BacViewModel,
    private val date: LocalDate
) : FlowCollector<List<DrinkEntity>> {
    override suspend fun emit(drinks: List<DrinkEntity>) {
        // Catching here stops one failed recalculation from ending collection, so later drink
        // lists are still recalculated.
        try {
            viewModel.recalculate(date, drinks)
        } catch (e: Throwable) {
            Log.e("BacViewModel", "recalculate failed", e)
            // Only isLoading is cleared. Whatever state the last successful recalculation left
            // stays in place.
            viewModel._state.update { it.copy(isLoading = false) }
        }
    }
}
