/*
 * Adapts an untyped list to lazy-list item content that draws one AchievementTimelineCard per
 * index.
 */
package com.braritec.alcdroid.ui.screens.achievements

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class AchievementTimelineItem(
    private val items: List<*>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Any null or other-typed entry makes this cast throw ClassCastException.
        val achievement = items[index] as AchievementItem
        AchievementTimelineCard(achievement)
    }
}
