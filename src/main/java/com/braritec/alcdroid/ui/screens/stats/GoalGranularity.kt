package com.braritec.alcdroid.ui.screens.stats

/**
 * Period a goal is measured over: per day or per week.
 */
enum class GoalGranularity {
    /**
     * Reordering these constants changes their ordinal values and compareTo results.
     */
    DAY,
    WEEK;
}
