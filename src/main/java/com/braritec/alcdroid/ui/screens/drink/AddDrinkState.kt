/*
 * Holds the whole drink form as one immutable value that the view model replaces through copy on
 * every change. Numeric inputs stay as the raw strings the user typed and are parsed only when
 * validating or saving. A drinkId or sourcePresetId of -1 means no drink and no preset.
 */
package com.braritec.alcdroid.ui.screens.drink

import com.braritec.alcdroid.data.DrinkDatabaseService
import com.braritec.alcdroid.data.db.entity.ContextTagEntity
import com.braritec.alcdroid.data.db.entity.PresetEntity
import com.braritec.alcdroid.domain.bac.StomachState

/**
 * Both time defaults read the clock separately when an instance is built, so they can differ by a
 * few milliseconds until the view model sets minute-aligned values.
 */
data class AddDrinkState(
    val drinkId: Long = -1L,
    val sourcePresetId: Long = -1L,
    val name: String = "",
    val volume: String = "",
    val percent: String = "",
    val cost: String = "",
    val costHint: String = "",
    val kcal: String = "",
    val iconId: Int = 0,
    val contextTags: Set<Long> = emptySet(),
    val contextTagOptions: List<ContextTagEntity> = emptyList(),
    val startTimeMs: Long = System.currentTimeMillis(),
    val endTimeMs: Long = System.currentTimeMillis(),
    val stomachState: StomachState = StomachState.DEFAULT,
    val stomachStatePreselectionResId: Int? = null,
    val presets: List<PresetEntity> = emptyList(),
    val drinkNameSuggestions: List<DrinkDatabaseService.Suggestion> = emptyList(),
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val savedSuccessfully: Boolean = false,
    val saveError: Boolean = false,
    val volumeUnit: String = "ml",
    val currencyUnit: String = "",
    val energyUnit: String = "kcal",
)
