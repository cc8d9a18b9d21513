package com.braritec.alcdroid.ui.screens.stats

import com.braritec.alcdroid.data.db.dao.FavoriteDrinkRow
import java.time.LocalDate

// ─── UI state ─────────────────────────────────────────────────────────────────

data class StatsState(
    // Filter selection
    val selectedTimeFrameId: Int = 3,
    val customFrom: LocalDate? = null,
    val customTo: LocalDate? = null,
    val showDatePicker: Boolean = false,
    val isLoading: Boolean = true,

    // Computed period info
    val periodLabel: String = "",
    val refPeriodLabel: String = "",
    val fromMillis: Long = 0L,
    val toMillis: Long = System.currentTimeMillis(),
    val displayFrom: LocalDate? = null,
    val displayTo: LocalDate? = null,

    // Scalar metrics for main period
    val period: PeriodStats = PeriodStats(),

    // Scalar metrics for reference period
    val refPeriod: PeriodStats? = null,

    // Chart series
    val barSeries: List<BarPoint> = emptyList(),
    val barGranularity: ChartGranularity = ChartGranularity.DAILY,
    val movingAvgSeries: List<MovingAveragePoint> = emptyList(),
    val bacTrendSeries: List<BarPoint> = emptyList(),
    val hasBacData: Boolean = false,

    // Sober tracking
    val currentSoberStreak: Int = 0,
    val bestSoberStreakInPeriod: Int = 0,
    val soberDaysThisPeriod: Int = 0,

    // Breakdowns
    val dayOfWeekAlcohol: List<BreakdownEntry> = emptyList(),
    val dayOfWeekBac: List<BreakdownEntry> = emptyList(),
    val contextTagBreakdown: List<BreakdownEntry> = emptyList(),
    val favoriteDrinks: List<FavoriteDrinkRow> = emptyList(),

    // Budget
    val weeklyBudget: Float = 0f,
    val weeklyGoalG: Float = 0f,
    val hasCostData: Boolean = false,
    val alcoholUnit: String = "g",
    val standardDrinkSizeG: Int = 14,
    val bacUnit: String = "‰",
    val bacGoal: Double = 0.0,
    val heatmapData: Map<LocalDate, Float> = emptyMap(),
)
