/*
 * Maps sort orders to the string keys stored in preferences and back again. The two when blocks
 * must use the same keys, or an order would not survive a save and reload.
 */
@file:JvmName("PresetsViewModelKt")

package com.braritec.alcdroid.ui.screens.presets

fun PresetSortOrder.toPrefKey(): String = when (this) {
    PresetSortOrder.NAME_ASC -> "name_asc"
    PresetSortOrder.NAME_DESC -> "name_desc"
    PresetSortOrder.PERCENT_DESC -> "percent"
    PresetSortOrder.VOLUME_DESC -> "volume"
    PresetSortOrder.MOST_USED -> "most_used"
}

// Unknown keys fall back to sorting by percent.
fun String.toPresetSortOrder(): PresetSortOrder = when (this) {
    "most_used" -> PresetSortOrder.MOST_USED
    "volume" -> PresetSortOrder.VOLUME_DESC
    "percent" -> PresetSortOrder.PERCENT_DESC
    "name_desc" -> PresetSortOrder.NAME_DESC
    "name_asc" -> PresetSortOrder.NAME_ASC
    else -> PresetSortOrder.PERCENT_DESC
}
