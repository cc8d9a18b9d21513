/*
 * Draws the leading icon of one category filter chip, tinted with the chip colour only while the
 * shared selected index equals this chip's index.
 */
package com.braritec.alcdroid.ui.screens.achievements

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import unnamed.IconDefaults

internal class CategoryTabIcon(
    private val category: AchievementCategory?,
    private val index: Int,
    private val chipColor: Color,
    private val selectedCat: MutableIntState,
) : @Composable () -> Unit {
    /**
     * Reading selectedCat.intValue here makes the icon recompose whenever the selection changes,
     * and when category?.icon yields null the icon comes from IconDefaults.fallbackIcon() instead.
     */
    @Composable
    override fun invoke() =
        Icon(
            imageVector = category?.icon ?: IconDefaults.fallbackIcon(),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint =
                if (selectedCat.intValue == index) chipColor else MaterialTheme.colorScheme.onSurfaceVariant,
        )
}
