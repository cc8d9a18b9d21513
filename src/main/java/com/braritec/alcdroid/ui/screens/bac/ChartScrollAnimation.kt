/*
 * Moves the scroll state straight to the given pixel offset; scrollTo jumps without animating.
 */
package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.foundation.ScrollState

// Scroll-Animation
// ------------------------------------------------
internal suspend fun chartScrollAnimation(chartScrollState: ScrollState, newScroll: Int) {
    chartScrollState.scrollTo(newScroll)
}
