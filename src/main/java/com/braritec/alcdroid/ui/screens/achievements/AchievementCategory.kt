package com.braritec.alcdroid.ui.screens.achievements

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Brightness5
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.LocalBar
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.ShowChart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.braritec.alcdroid.R

/**
 * Achievement groups, in the order of the screen's filter chips (chip index = ordinal + 1).
 */
enum class AchievementCategory(val color: Color, @StringRes val labelRes: Int, val icon: ImageVector) {
    SOBRIETY(Color(0xFF66BB6A), R.string.achievement_category_sobriety, Icons.Filled.Brightness5),
    MODERATION(Color(0xFF42A5F5), R.string.achievement_category_moderation, Icons.Filled.ShowChart),
    LOGGING(Color(0xFF7E57C2), R.string.achievement_category_logging, Icons.Filled.Edit),
    VARIETY(Color(0xFFFFA726), R.string.achievement_category_variety, Icons.Filled.LocalBar),
    RESPONSIBLE(Color(0xFF26A69A), R.string.achievement_category_responsible, Icons.Filled.Shield),
}
