package com.braritec.alcdroid.ui.screens.stats

/**
 * One point of a moving average: the average at [label] plus the [lower] and [upper] bounds of its band.
 */
data class MovingAveragePoint(val label: String, val avg: Float, val lower: Float, val upper: Float)
