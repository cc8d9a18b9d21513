package com.braritec.alcdroid.widget

import android.graphics.Bitmap

/**
 * Defaults build a usable state with no arguments. Nothing here keeps bgArgb and bgRgb in sync:
 * they default to 0 and 0x1C1C1E. Generated equals compares chartBitmap by reference.
 */
data class WidgetState(
    val bac: Double = 0.0,
    val isRising: Boolean = false,
    val nextPeak: Double = -1.0,
    val nextPeakTimeMs: Long = -1L,
    val soberAtMs: Long = -1L,
    val drinkCount: Int = 0,
    val soberDays: Int = 0,
    val recentDays: List<Int> = emptyList(),
    val legalLimit: Double = 0.5,
    val chartBitmap: Bitmap? = null,
    val dark: Boolean = false,
    val isPlusUser: Boolean = true,
    /** Display label for the BAC unit. */
    val bacUnit: String = "‰",
    /** Background color (ARGB). */
    val bgArgb: Int = 0,
    /** Background color as RGB (low 24 bits). */
    val bgRgb: Int = 0x1C1C1E,
    val showDots: Boolean = true,
    val todayUnlogged: Boolean = false,
    val totalAlcoholG: Double = 0.0,
    val alcoholUnit: String = "g",
    val sdSize: Int = 10,
    /** Days the user stayed at or below the legal limit. */
    val daysWithinLimit: Int = 0,
    val showPeak: Boolean = true,
    val showSoberTime: Boolean = true,
    val showDrinkCount: Boolean = true,
    val showAlcohol: Boolean = true,
    /** True: the metric row shows sober days. False: it shows days within
     *  the legal limit. */
    val soberMetricIsSoberDays: Boolean = true
)
