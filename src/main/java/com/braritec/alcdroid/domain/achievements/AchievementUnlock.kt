/*
 * Immutable pair of an achievement id and its title, compared by value.
 */
package com.braritec.alcdroid.domain.achievements

data class AchievementUnlock(val id: String, val title: String)
