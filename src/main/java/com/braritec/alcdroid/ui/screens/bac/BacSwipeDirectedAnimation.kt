package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/**
 * Animates the card sliding off-screen according to [dir] and resets the swipe state.
 *
 * @param animOffsetX  [Animatable] driving the card's horizontal translation.
 * @param dir          Swipe direction: a positive value sends the card left, otherwise right.
 * @param screenWidthPx Screen width in pixels — used as the off-screen target.
 * @param swipeDirection Mutable state holder: reset to `0` after the animation completes.
 * @param isSwipeAnimating Mutable state holder: set to `false` after the animation completes.
 */
internal class BacSwipeDirectedAnimation(
    private val animOffsetX: Animatable<Float, AnimationVector1D>,
    private val dir: Int,
    private val screenWidthPx: Float,
    private val swipeDirection: MutableState<Int>,
    private val isSwipeAnimating: MutableState<Boolean>,
) {
    suspend fun run() {
        // Only a positive dir goes left, so dir 1 on a 1080 px screen targets -1080. Zero and
        // negative values both go right, to 1080.
        val target = if (dir > 0) -screenWidthPx else screenWidthPx
        animOffsetX.animateTo(target, tween(280, easing = FastOutSlowInEasing))
        // Cancelling the 280 ms tween throws from animateTo, and then neither this snap nor the
        // state resets run.
        animOffsetX.snapTo(0f)
        swipeDirection.value = 0
        isSwipeAnimating.value = false
    }
}
