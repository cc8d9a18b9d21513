/*
 * Turns two-finger pinches into changes of the shared visible window, measured in hours. It
 * rescales the horizontal scroll so the time under the viewport centre stays put. The scroll is
 * launched on the given scope, and all changes of each pinch event are consumed.
 */
package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Zoom-Gesten-Tracker
// --------------------------------
internal suspend fun AwaitPointerEventScope.chartZoomTracker(
    boxScope            : BoxWithConstraintsScope,
    chartScrollState    : ScrollState,
    scope               : CoroutineScope,
    visibleWindowHours  : MutableState<Float>,
) {
    while (true) {
        // The Initial pass delivers events here before child composables, so consuming them keeps
        // children from also reacting to the pinch.
        val event = awaitPointerEvent(PointerEventPass.Initial)
        if (event.changes.size >= 2) {
            val first  = event.changes[0]
            val second = event.changes[1]
            val currentSpan = (first.position - second.position).getDistance()
            val prevSpan    = (first.previousPosition - second.previousPosition).getDistance()
            if (prevSpan > 0f) {
                val delta = currentSpan / prevSpan
                if (delta != 1.0f) {
                    val oldWin = visibleWindowHours.value
                    // Spreading fingers gives delta > 1, which narrows the window. E.g. 12 h with
                    // delta 1.5 gives 8 h, and the result is clamped to 2..24 h.
                    val newWin = (oldWin / delta).coerceIn(2f, 24f)
                    if (newWin != oldWin) {
                        // Keep the viewport centre fixed while zooming
                        val scrollScale = oldWin / newWin
                        val viewportPx  = boxScope.constraints.maxWidth.toFloat()
                        val centerPx    = viewportPx / 2f
                        // E.g. scroll 1000, viewport 400, and zoom from 12 h to 8 h (scale 1.5)
                        // gives (1000 + 200) * 1.5 - 200 = 1600.
                        val newScroll   = ((chartScrollState.value.toFloat() + centerPx) * scrollScale - centerPx)
                            .toInt().coerceAtLeast(0)
                        visibleWindowHours.value = newWin
                        scope.launch { chartScrollAnimation(chartScrollState, newScroll) }
                    }
                    event.changes.forEach { it.consume() }
                }
            }
        }
    }
}
