package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/**
 * Animates the card off-screen then snaps back to 0f and resets the swipe state.
 * A positive [swipeDirection] sends the card left, otherwise right.
 *
 * @param animOffsetX  [Animatable] driving the card's horizontal translation.
 * @param screenWidthPx Screen width in pixels — used as the off-screen target.
 * @param swipeDirection Mutable state holder: reset to `0` after the animation completes.
 * @param isSwipeAnimating Mutable state holder: set to `false` after the animation completes.
 */
internal class BacSwipeReleaseAnimation(
    private val animOffsetX: Animatable<Float, AnimationVector1D>,
    private val screenWidthPx: Float,
    private val swipeDirection: MutableState<Int>,
    private val isSwipeAnimating: MutableState<Boolean>,
) {
    suspend fun run() {
        // The direction must be read before it is reset below; swapping them would always send the
        // card right. For example, 1 targets -screenWidthPx.
        val target = if (swipeDirection.value > 0) -screenWidthPx else screenWidthPx
        // At 180 ms this is shorter than the 280 ms tween in the other swipe animations.
        animOffsetX.animateTo(target, tween(180, easing = FastOutSlowInEasing))
        animOffsetX.snapTo(0f)
        swipeDirection.value = 0
        isSwipeAnimating.value = false
    }
}
