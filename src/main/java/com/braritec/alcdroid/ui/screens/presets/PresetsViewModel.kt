/*
 * Holds the preset list for the presets screen, sorted by a saved sort order and filtered by a
 * search query. Stored presets and per-preset usage counts are combined and sorted by the current
 * order, then filtered by the query. The result is shared as a StateFlow that stays active for
 * five seconds after the last collector leaves. Changing the order updates both the flow and the
 * stored preference.
 */
package com.braritec.alcdroid.ui.screens.presets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braritec.alcdroid.data.db.entity.PresetEntity
import com.braritec.alcdroid.data.repository.DrinkRepository
import com.braritec.alcdroid.data.repository.PresetRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.ui.icons.DrinkIconProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PresetsViewModel @Inject constructor(
    private val repository: PresetRepository,
    private val drinkRepository: DrinkRepository,
    private val prefs: AppPreferences,
    val iconProvider: DrinkIconProvider
) : ViewModel() {

    /**
     * Seeded from the stored preference key, so an unknown key starts as PERCENT_DESC.
     */
    private val _sortOrder = MutableStateFlow(prefs.presetSortStrategy.toPresetSortOrder())
    val sortOrder: StateFlow<PresetSortOrder> = _sortOrder.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    val presets: StateFlow<List<PresetEntity>> = combine(
        combine(
            repository.allPresets,
            drinkRepository.presetUsageCounts
        ) { presetList, usageCounts ->
            Pair(presetList, usageCounts)
        }.combine(_sortOrder) { (presetList, usageCounts), sort ->
            when (sort) {
                // Presets missing from the usage map count as 0, so they sort after every preset
                // with a positive count.
                PresetSortOrder.MOST_USED -> presetList.sortedByDescending { usageCounts[it.id] ?: 0 }
                // Volume is stored as text, so a comma decimal such as "0,33" is read as 0.33, and
                // unparsable text sorts as 0.0.
                PresetSortOrder.VOLUME_DESC -> presetList.sortedByDescending { it.volume.replace(',', '.').toDoubleOrNull() ?: 0.0 }
                PresetSortOrder.PERCENT_DESC -> presetList.sortedByDescending { it.percent.replace(',', '.').toDoubleOrNull() ?: 0.0 }
                // Lowercasing makes name order ignore case.
                PresetSortOrder.NAME_ASC -> presetList.sortedBy { it.name.lowercase() }
                PresetSortOrder.NAME_DESC -> presetList.sortedByDescending { it.name.lowercase() }
            }
        },
        _searchQuery
    ) { sortedPresets, query ->
        if (query.isBlank()) sortedPresets
        else sortedPresets.filter { it.name.contains(query.trim(), ignoreCase = true) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Raw usage counts keyed by preset id, which stay empty until the repository emits.
     */
    val usageCounts: StateFlow<Map<Long, Int>> =
        drinkRepository.presetUsageCounts
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())

    fun setSearchQuery(q: String) {
        _searchQuery.value = q
    }

    fun setSortOrder(order: PresetSortOrder) {
        _sortOrder.value = order
        // Persisting the key here means the next view model starts with this order.
        prefs.presetSortStrategy = order.toPrefKey()
    }

    fun delete(preset: PresetEntity) {
        viewModelScope.launch {
            repository.delete(preset)
        }
    }

    /**
     * These are read from preferences on each access rather than exposed as flows.
     */
    val alcoholUnit: String get() = prefs.alcoholUnit
    val standardDrinkSizeG: Int get() = prefs.standardDrinkSize
    val volumeUnit: String get() = prefs.volumeUnit
}
