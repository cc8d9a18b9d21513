package com.braritec.alcdroid.ui.screens.bac

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each Int emitted by the upstream flow to the current prefs.drawerGoalsExpanded value.
 */
class DrawerGoalsFlow(
    private val upstream: Flow<Int>,
    private val viewModel: BacViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call builds a fresh mapping collector and collects upstream again.
        upstream.collect(DrawerGoalsMapCollector(collector, viewModel))
    }
}
