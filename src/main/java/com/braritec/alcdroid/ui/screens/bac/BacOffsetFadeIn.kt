package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

/**
 * Springs the BAC card's horizontal translation back to 0f.
 *
 * @param animOffsetX Animatable driving the card's horizontal translation.
 */
internal class BacOffsetFadeIn(private val animOffsetX: Animatable<Float, AnimationVector1D>) {
    suspend fun run() {
        // DampingRatioMediumBouncy lets the card overshoot past 0f and oscillate before settling
        // there.
        animOffsetX.animateTo(0f, spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMedium))
    }
}
