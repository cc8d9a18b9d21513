package com.braritec.alcdroid.ui.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

/**
 * Wraps [content] so that dragging over it changes a numeric value.
 *
 * While a drag is in progress the value is shown in a popup above the content, and
 * [onValueChange] is called with the final value once the drag ends.
 *
 * @param value Current value; adopted whenever it changes and no drag is in progress
 * @param min Lower bound of the value
 * @param max Upper bound of the value
 * @param valuePerScreenWidth Value change for a drag across the full screen width
 * @param stepSizeForValue Step size the value is snapped to, given the unsnapped value
 * @param onValueChange Called with the new value when a drag ends
 * @param formatValue Formatter for the value shown in the popup
 * @param modifier Modifier for the surrounding box
 * @param content Content to wrap; must apply the given modifier to receive the gestures
 */
@Composable
fun SwipeToChangeValueWrapper(
  value: Double,
  min: Double = 0.0,
  max: Double = 10000.0,
  valuePerScreenWidth: Double = max - min,
  stepSizeForValue: (Double) -> Double = { 1.0 },
  onValueChange: (Double) -> Unit,
  formatValue: (Double) -> String = { "%.1f".format(it) },
  modifier: Modifier = Modifier,
  content: @Composable (Modifier) -> Unit,
) {
  val currentValue = remember { mutableStateOf(value) }
  val isDragging = remember { mutableStateOf(false) }
  val unsnappedValue = remember { mutableStateOf(value) }

  // External values are ignored while dragging so they cannot overwrite the value being dragged.
  LaunchedEffect(value) {
    if (!isDragging.value) {
      currentValue.value = value
    }
  }

  val density = LocalDensity.current
  val screenWidthPx = with(density) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
  // Kept in state and reassigned on every recomposition so the gesture block, which only restarts
  // on min, max or valuePerScreenWidth, still reads the latest rate, e.g. after rotation. With
  // 10000 units over 1080 px, one pixel is about 9.26 units.
  val unitsPerPx = remember { mutableStateOf(valuePerScreenWidth / screenWidthPx) }
  unitsPerPx.value = valuePerScreenWidth / screenWidthPx

  val gestureModifier =
    Modifier.pointerInput(min, max, valuePerScreenWidth) {
      detectDragGestures(
        onDragStart = {
          isDragging.value = true
          unsnappedValue.value = currentValue.value
        },
        onDragEnd = {
          isDragging.value = false
          onValueChange(currentValue.value)
        },
        onDragCancel = { isDragging.value = false },
      ) { change, dragAmount ->
        change.consume()
        // Dragging right or up increases the value, left or down decreases it
        val delta = dragAmount.x - dragAmount.y
        // Each drag event adds to the accumulated unsnapped value, so small moves are not lost to rounding.
        val rawValue = (unitsPerPx.value * delta + unsnappedValue.value).coerceIn(min, max)
        unsnappedValue.value = rawValue
        val stepSize = stepSizeForValue(rawValue)
        // Rounding to a step can land outside the bounds, so the result is clamped again. For
        // example, a raw value of 7.3 with step 0.5 gives 7.5.
        currentValue.value = (stepSize * Math.round(rawValue / stepSize)).coerceIn(min, max)
      }
    }

  Box(modifier = modifier) {
    content(gestureModifier)
    if (isDragging.value) {
      Popup(
        alignment = Alignment.TopCenter,
        offset = IntOffset(0, -with(density) { 8.dp.roundToPx() }),
        properties = PopupProperties(focusable = false),
      ) {
        Surface(
          shape = RoundedCornerShape(8.dp),
          color = MaterialTheme.colorScheme.inverseSurface,
          tonalElevation = 4.dp,
        ) {
          Text(
            text = formatValue(currentValue.value),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = MaterialTheme.colorScheme.inverseOnSurface,
            style = MaterialTheme.typography.titleMedium,
          )
        }
      }
    }
  }
}
