/*
 * Pairs a definition with current progress and unlock time.
 */
package com.braritec.alcdroid.ui.screens.achievements

data class AchievementItem(
    val def: AchievementDef,
    val progress: Int,
    val unlockedAtMs: Long?,
    val isNewlyUnlocked: Boolean = false,
) {
    val isUnlocked: Boolean get() = unlockedAtMs != null
    /**
     * Clamped to 0..1, so progress 3 of target 5 gives 0.6, and target 0 gives 0.
     */
    val progressFraction: Float
        get() = if (def.targetProgress > 0) (progress.toFloat() / def.targetProgress).coerceIn(0f, 1f) else 0f
}
