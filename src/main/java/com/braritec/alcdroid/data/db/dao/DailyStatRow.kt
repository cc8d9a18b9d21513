/*
 * One getDailyStats row: per-day totals and averages, keyed by an eight-digit year-month-day
 * string.
 */
package com.braritec.alcdroid.data.db.dao

data class DailyStatRow(
    val day: String,
    val average_percent: Double,
    val average_volume: Double,
    val num_drinks: Int,
    val total_volume: Double,
    val total_cost: Double,
    val total_energy: Double,
    val total_alcohol: Double,
    val start_time_ms: Long,
    val end_time_ms: Long,
)
