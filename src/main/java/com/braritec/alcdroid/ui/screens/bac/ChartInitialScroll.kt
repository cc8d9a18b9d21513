/*
 * Sets the chart's first scroll position. For today it is two hours before now; otherwise it is
 * thirty minutes before the earliest drink, or the day start if there are no drinks. It is never
 * earlier than the day start, and the time is converted to pixels.
 */
package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.foundation.ScrollState
import kotlin.math.max

// Initialen Scroll positionieren
// -----------------------------------------
internal suspend fun chartInitialScroll(
    isToday             : Boolean,
    dayStartMs          : Long,
    state               : BacScreenState,
    chartStartMs        : Long,
    chartDurationMs     : Float,
    chartScrollState    : ScrollState,
    chartWidthPx        : Float,
) {
    val startMs = if (isToday) {
        // Move scroll position to 2 hours before current time
        max(System.currentTimeMillis() - 2 * 60 * 60_000L, dayStartMs)
    } else {
        // Move scroll position to 30 mins before first drink
        val firstDrinkMs = state.todaysDrinks.minOfOrNull { it.startTime }
        if (firstDrinkMs != null) max(firstDrinkMs - 30 * 60_000L, dayStartMs) else dayStartMs
    }
    // E.g. 2 h into a 24 h chart is fraction 1/12, so a 2400 px chart scrolls to 200 px.
    val fraction  = (startMs - chartStartMs) / chartDurationMs
    val scrollPx  = (chartWidthPx * fraction).toInt()
    chartScrollState.scrollTo(scrollPx.coerceAtLeast(0))
}
