/*
 * Holds one chart bar: a label, alcohol grams, and optional peak BAC and cost.
 */
package com.braritec.alcdroid.ui.screens.stats

data class BarPoint(val label: String, val alcoholG: Float, val peakBac: Float = 0f, val cost: Float = 0f)
