/*
 * Five sort choices for presets, each holding its display text in label.
 */
package com.braritec.alcdroid.ui.screens.presets

enum class PresetSortOrder(val label: String) {
    NAME_ASC("Name (A–Z)"),
    NAME_DESC("Name (Z–A)"),
    PERCENT_DESC("Alcohol % ↓"),
    VOLUME_DESC("Volume ↓"),
    MOST_USED("Most used");
}
