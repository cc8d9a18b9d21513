package com.braritec.alcdroid.ui.screens.settings

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * When [scrollToGoals] is true, waits until the goals divider is among the visible
 * items of [listState], then scrolls so that it is the first item.
 */
internal suspend fun scrollToGoalsSection(scrollToGoals: Boolean, listState: LazyListState) {
    // The snapshotFlow re-reads the layout on each change. first() suspends until the divider is
    // visible, or until the caller's scope is cancelled.
    if (!scrollToGoals) return
    val index =
        snapshotFlow { findGoalsDividerIndex(listState) }
            .filterNotNull()
            .first()
    listState.scrollToItem(index)
}

private fun findGoalsDividerIndex(listState: LazyListState): Int? =
    listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == GOALS_SECTION_DIVIDER_KEY }?.index

/**
 * Must equal the key given to the goals divider item, or the search never matches.
 */
private const val GOALS_SECTION_DIVIDER_KEY = "goals_section_divider"
