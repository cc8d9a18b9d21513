/*
 * Holds summed and averaged drinking figures for a date range; defaults describe an empty range,
 * with totalDaysInRange starting at 1 rather than 0.
 */
package com.braritec.alcdroid.ui.screens.stats

data class PeriodStats(
    val totalDrinks: Int = 0,
    val totalAlcoholG: Double = 0.0,
    val totalCost: Double = 0.0,
    val drinkingDays: Int = 0,
    val soberLoggedDays: Int = 0,
    val totalDaysInRange: Int = 1,
    val avgAlcoholPerDay: Double = 0.0,
    val avgAlcoholPerDrinkingDay: Double = 0.0,
    val avgPeakBac: Float = 0f,
    val peakDayAlcohol: Double = 0.0,
    val peakDayLabel: String = ""
)
