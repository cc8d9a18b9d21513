/*
 * Holds everything one goal card displays: type, setup and active flags, streak counts with their
 * unit string resource, progress ratio and label, dot history, and optional weekly indicator
 * values with their threshold.
 */
package com.braritec.alcdroid.ui.screens.goals

import androidx.annotation.StringRes
import com.braritec.alcdroid.ui.screens.stats.GoalDot
import com.braritec.alcdroid.ui.screens.stats.GoalGranularity
import com.braritec.alcdroid.ui.screens.stats.GoalType
import java.time.LocalDate

/**
 * Callers may leave out subtitle, longestStreak and topStreaks, which default to an empty string,
 * 0 and an empty list. Recommendation and weeklyIndicators may be null.
 */
data class ChallengeState(
    val type: GoalType,
    val isConfigured: Boolean,
    val isActive: Boolean,
    val currentStreak: Int,
    @StringRes val streakUnitRes: Int,
    val progressRatio: Float,
    val progressLabel: String,
    val subtitle: String = "",
    val recommendation: Int?,
    val dots: List<GoalDot>,
    val weeklyIndicators: Map<LocalDate, Double>?,
    val weeklyIndicatorThreshold: Double,
    val goalThreshold: Double,
    val granularity: GoalGranularity,
    val requiresPlus: Boolean,
    val longestStreak: Int = 0,
    val topStreaks: List<StreakEntry> = emptyList(),
)
