/*
 * Holds one week of goal dots, keyed by the week's start date, with an optional month label. A
 * null entry in days marks a day with no dot.
 */
package com.braritec.alcdroid.ui.screens.goals

import com.braritec.alcdroid.ui.screens.stats.GoalDot
import java.time.LocalDate

data class WeekColumn(
    val weekStart: LocalDate,
    val days: List<GoalDot?>,
    val monthLabel: String?,
)
