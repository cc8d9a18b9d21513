/*
 * Immutable snapshot of the achievements screen: by default it is loading, with no items, zero
 * unlocked, the full achievement count and a randomly picked phrase.
 */
package com.braritec.alcdroid.ui.screens.achievements

data class AchievementsState(
    val isLoading: Boolean = true,
    val items: List<AchievementItem> = emptyList(),
    val unlockedCount: Int = 0,
    val totalCount: Int = ALL_ACHIEVEMENTS.size,
    val motivationalPhrase: String = MOTIVATIONAL_PHRASES.random(),
)
