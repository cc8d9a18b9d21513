/*
 * Holds the values the settings screen works with as one immutable snapshot: body measurements,
 * display units, theme, weekly goals, widget options and feature toggles. Defaults come partly
 * from AppPreferences constants and partly from literals written here. Because it is a data class,
 * a single setting is changed by calling copy(), which keeps every other field as it was.
 */
package com.braritec.alcdroid.ui.screens.settings

import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.data.settings.ThemeMode

/**
 * Several number-like settings, such as metabolismRate, defaultPrice and legalLimit, are stored as
 * String, and dayBegins is a clock string like 08:00, so they must be parsed before any
 * arithmetic. widgetBgRgb holds only the 24 colour bits, while opacity is kept separately in
 * widgetBgAlpha, which defaults to 0.
 */
data class SettingsState(
    val height: Int = AppPreferences.DEFAULT_HEIGHT_CM,
    val weight: Int = AppPreferences.DEFAULT_WEIGHT_KG,
    val age: Int = AppPreferences.DEFAULT_AGE,
    val gender: String = "m",
    val dayBegins: String = "08:00",
    val metabolismRate: String = "0.12",
    val defaultPrice: String = "0.00",
    val legalLimit: String = "0.5",
    val themeMode: ThemeMode = ThemeMode.SYSTEM,
    val notificationWidgetEnabled: Boolean = false,
    val showFunContent: Boolean = true,
    val heightUnit: String = "cm",
    val weightUnit: String = "kg",
    val volumeUnit: String = "ml",
    val bacUnit: String = "permil",
    val energyUnit: String = "kcal",
    val alcoholUnit: String = "g",
    val currencyUnit: String = "",
    val standardDrinkSize: Int = AppPreferences.DEFAULT_SD_SIZE,
    val achievementsEnabled: Boolean = true,
    val hydrationAlcoholStepG: Int = 10,
    val timeFormatOverride: String = "system",
    val unloggedAsSober: Boolean = false,
    val widgetBgRgb: Int = 0x1C1C1E,
    val widgetBgAlpha: Int = 0,
    val widgetShowDots: Boolean = true,
    val widgetShowPeak: Boolean = true,
    val widgetShowSoberTime: Boolean = true,
    val widgetShowDrinkCount: Boolean = true,
    val widgetShowAlcohol: Boolean = true,
    val widgetSoberMetricIsSoberDays: Boolean = true,
    val weeklyAlcoholGoalG: Float = AppPreferences.DEFAULT_WEEKLY_ALCOHOL_GOAL,
    val weeklyBudget: Float = AppPreferences.DEFAULT_WEEKLY_BUDGET,
    val maxDrinkingDaysPerWeek: Int = AppPreferences.DEFAULT_MAX_DRINKING_DAYS_WEEK,
    val maxDailyBacTarget: Float = AppPreferences.DEFAULT_MAX_DAILY_BAC_TARGET,
)
