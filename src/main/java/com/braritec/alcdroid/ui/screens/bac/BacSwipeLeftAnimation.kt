package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/**
 * Animates the card sliding to the left then snaps back to 0f and resets the swipe state.
 *
 * @param animOffsetX  [Animatable] driving the card's horizontal translation.
 * @param screenWidthPx Screen width in pixels — used as the off-screen target.
 * @param swipeDirection Mutable state holder: reset to `0` after the animation completes.
 * @param isSwipeAnimating Mutable state holder: set to `false` after the animation completes.
 */
internal class BacSwipeLeftAnimation(
    private val animOffsetX: Animatable<Float, AnimationVector1D>,
    private val screenWidthPx: Float,
    private val swipeDirection: MutableState<Int>,
    private val isSwipeAnimating: MutableState<Boolean>,
) {
    suspend fun run() {
        // The target is negated, so on a 1080 px screen the card ends at -1080, past the left
        // edge.
        animOffsetX.animateTo(-screenWidthPx, tween(280, easing = FastOutSlowInEasing))
        // An instant snap from the left edge puts the card back at 0f without sliding it across
        // the screen.
        animOffsetX.snapTo(0f)
        swipeDirection.value = 0
        // Set after the other resets, so readers that wait for false see the finished state.
        isSwipeAnimating.value = false
    }
}
