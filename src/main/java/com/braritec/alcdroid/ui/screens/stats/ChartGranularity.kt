/*
 * Sets whether chart bars group data by day, week or month.
 */
package com.braritec.alcdroid.ui.screens.stats

enum class ChartGranularity { DAILY, WEEKLY, MONTHLY }
