/*
 * Builds the five seeded drink presets for the user's chosen volume unit. The fixed table holds
 * each preset's name resource, icon id, strength and volume in every supported unit, and
 * DefaultPreset picks the volume matching the unit read from AppPreferences.
 */
package com.braritec.alcdroid.data.migration

import android.content.Context
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.db.entity.PresetEntity
import com.braritec.alcdroid.data.settings.AppPreferences

/**
 * Numbers stay as strings, as PresetEntity stores them; for example, the large beer gets volume
 * "20" for "UK oz" and "500" for ml or any unrecognised unit.
 */
val DEFAULT_PRESETS = listOf(
    DefaultPreset(
        nameRes = R.string.preset_default_beer_small,
        iconId = 63733,
        abv = "5.0", ml = "330", cl = "33", dl = "3.3", usOz = "12", ukOz = "12",
    ),
    DefaultPreset(
        nameRes = R.string.preset_default_beer_large,
        iconId = 16129,
        abv = "5.0", ml = "500", cl = "50", dl = "5", usOz = "16", ukOz = "20",
    ),
    DefaultPreset(
        nameRes = R.string.preset_default_shot,
        iconId = 55848,
        abv = "40.0", ml = "40", cl = "4", dl = "0.4", usOz = "1.5", ukOz = "1",
    ),
    DefaultPreset(
        nameRes = R.string.preset_default_wine,
        iconId = 22254,
        abv = "12.0", ml = "200", cl = "20", dl = "2", usOz = "7", ukOz = "7",
    ),
    DefaultPreset(
        nameRes = R.string.preset_default_longdrink,
        iconId = 58115,
        abv = "5.0", ml = "250", cl = "25", dl = "2.5", usOz = "8.5", ukOz = "9",
    ),
)

/**
 * Output order follows DEFAULT_PRESETS, and names come from the given context's resources.
 */
fun defaultPresets(context: Context, prefs: AppPreferences): List<PresetEntity> =
    DEFAULT_PRESETS.map { it.toEntity(context, prefs.volumeUnit) }
