/*
 * Sorts the latest unlockedAtMs first, and since compareValues ranks null lowest, nulls come last.
 */
package com.braritec.alcdroid.ui.screens.achievements

class UnlockedAtDescending : Comparator<AchievementItem> {
    override fun compare(
        a: AchievementItem,
        b: AchievementItem,
    ): Int = compareValues(b.unlockedAtMs, a.unlockedAtMs)
}
