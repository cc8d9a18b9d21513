/*
 * Fixed description of one achievement: its identity, category, icon, string resources for title
 * and text, and the progress count needed.
 */
package com.braritec.alcdroid.ui.screens.achievements

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector

data class AchievementDef(
    val id: String,
    val category: AchievementCategory,
    val icon: ImageVector,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    val targetProgress: Int,
)
