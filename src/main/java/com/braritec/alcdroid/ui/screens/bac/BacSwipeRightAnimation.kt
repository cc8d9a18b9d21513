package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/**
 * Animates the card sliding to the right then snaps back to 0f and resets the swipe state.
 *
 * @param animOffsetX  [Animatable] driving the card's horizontal translation.
 * @param screenWidthPx Screen width in pixels — used as the off-screen target.
 * @param swipeDirection Mutable state holder: reset to `0` after the animation completes.
 * @param isSwipeAnimating Mutable state holder: set to `false` after the animation completes.
 */
internal class BacSwipeRightAnimation(
    private val animOffsetX: Animatable<Float, AnimationVector1D>,
    private val screenWidthPx: Float,
    private val swipeDirection: MutableState<Int>,
    private val isSwipeAnimating: MutableState<Boolean>,
) {
    suspend fun run() {
        // The reset below runs only after animateTo returns. If another animation on animOffsetX
        // cancels this one, it throws and the reset is skipped.
        animOffsetX.animateTo(screenWidthPx, tween(280, easing = FastOutSlowInEasing))
        // Jumping back to 0f once the card is off-screen puts it back in place without a visible
        // slide back.
        animOffsetX.snapTo(0f)
        swipeDirection.value = 0
        // Cleared last, so a false isSwipeAnimating means the offset and direction are already
        // reset.
        isSwipeAnimating.value = false
    }
}
