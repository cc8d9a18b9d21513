package com.braritec.alcdroid.ui.screens.stats

import java.time.LocalDate

/**
 * A single chart dot: [value] at [date].
 */
data class GoalDot(
    val date: LocalDate,
    val value: Double,
)
