package com.braritec.alcdroid.ui.screens.stats

/**
 * What a goal caps.
 */
enum class GoalType {
    /**
     * Constant order fixes ordinal() and compareTo, so new types belong at the end.
     */
    ALCOHOL,
    BAC,
    DRINKING_DAYS,
    BUDGET,
}
