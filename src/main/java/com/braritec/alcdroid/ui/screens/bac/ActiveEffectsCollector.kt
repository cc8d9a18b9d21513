package com.braritec.alcdroid.ui.screens.bac

import com.braritec.alcdroid.data.db.entity.BacEffectEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Stores the emitted effect list and recomputes activeEffects as the effects whose
 * [bacFrom, bacTo) range contains the current BAC.
 */
internal class ActiveEffectsCollector(private val viewModel: BacViewModel) :
    FlowCollector<List<BacEffectEntity>> {
    override suspend fun emit(active: List<BacEffectEntity>) {
        // currentBac is read once, before the update, so a later BAC change needs another emission
        // to refresh activeEffects.
        val currentBac = viewModel._state.value.currentBac
        viewModel._state.update {
            // The upper bound is exclusive: at BAC 0.5, an effect spanning 0.0–0.5 is inactive and
            // one starting at 0.5 is active.
            it.copy(
                allBacEffects = active,
                bacEffects = active.filter { ef ->
                    currentBac >= ef.bacFrom && currentBac < ef.bacTo
                }
            )
        }
    }
}
