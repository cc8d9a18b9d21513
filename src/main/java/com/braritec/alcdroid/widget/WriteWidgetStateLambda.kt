/*
 * Serialises a WidgetState into one widget's Glance preferences, as the transform that
 * writeWidgetState passes to updateAppWidgetState. It starts from a mutable copy of the stored
 * preferences, sets one key per state field and returns the result for the update to store. The
 * recent-days list is saved as a comma-joined string, which readWidgetState splits back into
 * integers. The chart key is written or removed depending on whether a path is given.
 */
package com.braritec.alcdroid.widget

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** Copies [state] into the widget preferences; the chart path is removed when none is given. */
internal class WriteWidgetStateLambda(
    private val state: WidgetState,
    private val chartPath: String?,
) {
    fun invoke(prefs: Preferences): MutablePreferences {
        // Starting from the existing preferences keeps any keys not set below.
        val mutablePrefs = prefs.toMutablePreferences()
        mutablePrefs.set(PREF_BAC, state.bac)
        mutablePrefs.set(PREF_IS_RISING, state.isRising)
        mutablePrefs.set(PREF_NEXT_PEAK, state.nextPeak)
        mutablePrefs.set(PREF_NEXT_PEAK_TIME, state.nextPeakTimeMs)
        mutablePrefs.set(PREF_SOBER_AT, state.soberAtMs)
        mutablePrefs.set(PREF_DRINK_COUNT, state.drinkCount)
        mutablePrefs.set(PREF_SOBER_DAYS, state.soberDays)
        // For example, [0, 1, 3] is stored as "0,1,3".
        mutablePrefs.set(PREF_RECENT_DAYS, state.recentDays.joinToString(",") { it.toString() })
        mutablePrefs.set(PREF_LEGAL_LIMIT, state.legalLimit)
        mutablePrefs.set(PREF_DARK, state.dark)
        mutablePrefs.set(PREF_IS_PLUS_USER, state.isPlusUser)
        mutablePrefs.set(PREF_BAC_UNIT, state.bacUnit)
        mutablePrefs.set(PREF_WIDGET_BG_ARGB, state.bgArgb)
        mutablePrefs.set(PREF_WIDGET_BG_RGB, state.bgRgb)
        mutablePrefs.set(PREF_WIDGET_SHOW_DOTS, state.showDots)
        mutablePrefs.set(PREF_TODAY_UNLOGGED, state.todayUnlogged)
        mutablePrefs.set(PREF_TOTAL_ALCOHOL_G, state.totalAlcoholG)
        mutablePrefs.set(PREF_ALCOHOL_UNIT, state.alcoholUnit)
        mutablePrefs.set(PREF_SD_SIZE, state.sdSize)
        mutablePrefs.set(PREF_DAYS_WITHIN_LIMIT, state.daysWithinLimit)
        mutablePrefs.set(PREF_SHOW_PEAK, state.showPeak)
        mutablePrefs.set(PREF_SHOW_SOBER_TIME, state.showSoberTime)
        mutablePrefs.set(PREF_SHOW_DRINK_COUNT_WIDGET, state.showDrinkCount)
        mutablePrefs.set(PREF_SHOW_ALCOHOL, state.showAlcohol)
        mutablePrefs.set(PREF_SOBER_METRIC_IS_SOBER_DAYS, state.soberMetricIsSoberDays)
        // Removing the key when there is no chart stops readWidgetState from decoding a file left
        // by an earlier write.
        if (chartPath != null) {
            mutablePrefs.set(PREF_CHART_PATH, chartPath)
        } else {
            mutablePrefs.remove(PREF_CHART_PATH)
        }
        return mutablePrefs
    }
}
