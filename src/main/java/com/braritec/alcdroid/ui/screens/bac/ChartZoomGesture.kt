/*
 * Entry point for pointerInput. It opens an AwaitPointerEventScope and hands it to
 * chartZoomTracker, whose loop never ends, so this suspends until the pointer input coroutine is
 * cancelled.
 */
package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

// Zoom-Gesten-Wrapper
// ------------------------------
internal suspend fun PointerInputScope.chartZoomGesture(
    boxScope            : BoxWithConstraintsScope,
    chartScrollState    : ScrollState,
    scope               : CoroutineScope,
    visibleWindowHours  : MutableState<Float>,
) {
    awaitPointerEventScope {
        chartZoomTracker(boxScope, chartScrollState, scope, visibleWindowHours)
    }
}
