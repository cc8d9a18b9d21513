package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Snaps the card to [clampedOffset] immediately without driving any bounce animation.
 *
 * @param animOffsetX    [Animatable] driving the card's horizontal translation.
 * @param clampedOffset  New offset, already clamped by the caller.
 */
internal class BacOffsetSnap(
    private val animOffsetX: Animatable<Float, AnimationVector1D>,
    private val clampedOffset: Float,
) {
    suspend fun run() {
        // Jumps with no interpolation and stops any running animation on animOffsetX; no clamping
        // happens here.
        animOffsetX.snapTo(clampedOffset)
    }
}
