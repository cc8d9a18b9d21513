package com.braritec.alcdroid.ui.screens.drink

import unnamed.iy2
import unnamed.ke0

/**
 * Unless the user is dragging, resets the slider range to the given start and end minutes
 * and narrows the visible slider window to the day bounds.
 */
internal fun updateSliderRange(
    startMinutes: Float,
    endMinutes: Float,
    dayMin: Float,
    dayMax: Float,
    isDragging: iy2,
    sliderRange: iy2,
    sliderValueRange: iy2,
) {
    val dragging: Boolean = readIsDragging(isDragging)
    // Skipped while dragging, so incoming start and end never overwrite an in-progress drag.
    if (!dragging) {
        val newRange: ke0 = ke0(startMinutes, endMinutes)
        writeSliderRange(sliderRange, newRange)
        val range: ke0 = readSliderRange(sliderRange)
        // The window is derived from the range read back from sliderRange.
        val clampedRange: ke0 = narrowSliderWindow(range, dayMin, dayMax)
        writeSliderValueRange(sliderValueRange, clampedRange)
    }
}
