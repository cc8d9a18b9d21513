package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableState

/**
 * Springs the card back to offset 0f and resets the swipe state.
 *
 * @param animOffsetX  [Animatable] driving the card's horizontal translation.
 * @param swipeDirection Mutable state holder: reset to `0` after the animation completes.
 * @param isSwipeAnimating Mutable state holder: set to `false` after the animation completes.
 */
internal class BacSwipeCancelAnimation(
    private val animOffsetX: Animatable<Float, AnimationVector1D>,
    private val swipeDirection: MutableState<Int>,
    private val isSwipeAnimating: MutableState<Boolean>,
) {
    suspend fun run() {
        // No snap follows, because the spring already ends at 0f. The state resets only after it
        // settles, so isSwipeAnimating stays true during the bounce.
        animOffsetX.animateTo(0f, spring(dampingRatio = Spring.DampingRatioMediumBouncy))
        swipeDirection.value = 0
        isSwipeAnimating.value = false
    }
}
