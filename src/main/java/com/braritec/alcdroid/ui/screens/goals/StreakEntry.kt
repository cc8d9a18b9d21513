/*
 * Describes one streak by its start date, end date and length.
 */
package com.braritec.alcdroid.ui.screens.goals

import java.time.LocalDate

data class StreakEntry(
    val startDate: LocalDate,
    val endDate: LocalDate,
    val length: Int,
)
