package com.braritec.alcdroid.data.migration

import android.content.Context
import com.braritec.alcdroid.data.db.entity.PresetEntity

/** One seeded preset, with volumes pre-converted for all five volume units. */
data class DefaultPreset(
    val nameRes: Int,
    val iconId: Int,
    val abv: String,
    val ml: String,
    val cl: String,
    val dl: String,
    val usOz: String,
    val ukOz: String,
) {
    /** Only the volume value depends on the unit; unknown units fall back to ml. */
    fun toEntity(context: Context, volumeUnit: String): PresetEntity {
        // Resolved in the current locale, so the stored name keeps that language.
        val name = context.getString(nameRes)
        // Exact, case-sensitive match on the unit label, so "us oz" or any unlisted unit gets the
        // ml figure.
        val volume = when (volumeUnit) {
            "cl" -> cl
            "dl" -> dl
            "US oz" -> usOz
            "UK oz" -> ukOz
            else -> ml
        }
        return PresetEntity(iconId = iconId, name = name, volume = volume, percent = abv)
    }
}
