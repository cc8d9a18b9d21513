/*
 * Extends another comparator with a tiebreak, so that among equal items a higher progressFraction
 * sorts first.
 */
package com.braritec.alcdroid.ui.screens.achievements

class ThenByProgress(
    private val thenByDescending: Comparator<AchievementItem>,
) : Comparator<AchievementItem> {
    override fun compare(
        a: AchievementItem,
        b: AchievementItem,
    ): Int {
        val r = thenByDescending.compare(a, b)
        // Only a tie (0) reaches the progress comparison.
        if (r != 0) return r
        return compareValues(b.progressFraction, a.progressFraction)
    }
}
