/*
 * Carries a drink count with a pending preset and an optional original preset.
 */
package com.braritec.alcdroid.ui.screens.presets

import com.braritec.alcdroid.data.db.entity.PresetEntity

data class UpdateDrinksDialogState(
    val drinkCount: Int,
    val pendingPreset: PresetEntity,
    val originalPreset: PresetEntity? = null
)
