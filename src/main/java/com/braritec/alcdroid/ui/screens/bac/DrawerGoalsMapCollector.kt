package com.braritec.alcdroid.ui.screens.bac

import kotlinx.coroutines.flow.FlowCollector

/**
 * For each Int emitted upstream, re-reads prefs and forwards drawerGoalsExpanded to the
 * downstream collector.
 */
class DrawerGoalsMapCollector(
    private val downstream: FlowCollector<Boolean>,
    private val viewModel: BacViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The pref is read on every emission, so each upstream value publishes the current
        // setting.
        downstream.emit(viewModel.prefs.drawerGoalsExpanded)
    }
}
