/*
 * Orders newly unlocked items first, because false sorts before true and a and b are swapped.
 */
package com.braritec.alcdroid.ui.screens.achievements

class NewlyUnlockedDescending : Comparator<AchievementItem> {
    override fun compare(
        a: AchievementItem,
        b: AchievementItem,
    ): Int = compareValues(b.isNewlyUnlocked, a.isNewlyUnlocked)
}
