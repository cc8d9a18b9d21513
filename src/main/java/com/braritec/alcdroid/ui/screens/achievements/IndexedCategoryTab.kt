/*
 * Renders one category filter chip per lazy-list index, where a null entry stands for the
 * unfiltered "all" chip. The chip, its icon and its click action all share one MutableIntState
 * holding the selected index. A click writes that index, and every chip reading the state
 * recomposes with its own selected look.
 */
package com.braritec.alcdroid.ui.screens.achievements

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.braritec.alcdroid.R

class IndexedCategoryTab(
    private val items: List<*>,
    private val showFunContent: Boolean,
    private val selectedCat: MutableIntState,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Selection is compared with list positions, so a hidden VARIETY entry still holds its
        // index and the other chips' indices do not shift.
        val category = items[index] as AchievementCategory?
        // The variety category is only offered when fun content is enabled
        if (category == AchievementCategory.VARIETY && !showFunContent) return
        val label =
            stringResource(
                category?.labelRes ?: R.string.achievements_filter_all,
            )
        // When selected, the fill uses chipColor at 15% alpha and the border uses it at 50%.
        val chipColor = category?.color ?: MaterialTheme.colorScheme.primary
        val selected = selectedCat.intValue == index
        // Keyed on index only, so one action object survives recompositions of this slot.
        val onClick = remember(index) { SelectCategoryAction(index, selectedCat) }
        FilterChip(
            selected = selected,
            onClick = onClick,
            label = LabelContent(label),
            leadingIcon = CategoryTabIcon(category, index, chipColor, selectedCat),
            colors =
                FilterChipDefaults.filterChipColors(
                    selectedContainerColor = chipColor.copy(alpha = 0.15f),
                    selectedLabelColor = chipColor,
                ),
            border =
                FilterChipDefaults.filterChipBorder(
                    enabled = true,
                    selected = selectedCat.intValue == index,
                    selectedBorderColor = chipColor.copy(alpha = 0.5f),
                ),
        )
    }
}
