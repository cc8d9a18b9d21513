/*
 * Breaks ties of the wrapped comparator by unlockedAtMs, with the latest first.
 */
package com.braritec.alcdroid.ui.screens.achievements

class ThenByUnlockedAt(
    private val thenByDescending: Comparator<AchievementItem>,
) : Comparator<AchievementItem> {
    override fun compare(
        a: AchievementItem,
        b: AchievementItem,
    ): Int {
        val r = thenByDescending.compare(a, b)
        if (r != 0) return r
        // A null time counts as 0L, so null versus 5 puts the 5 first.
        return compareValues(b.unlockedAtMs ?: 0L, a.unlockedAtMs ?: 0L)
    }
}
