/*
 * Shows a one-line summary of a preset's volume and alcohol strength. The volume unit label comes
 * from Units.Volume.displayLabel(volumeUnit).
 */
package com.braritec.alcdroid.ui.screens.drink

import com.braritec.alcdroid.data.db.entity.PresetEntity
import com.braritec.alcdroid.data.settings.Units
import unnamed.BinaryFunction
import unnamed.ComposerHandle
import unnamed.ComposerState
import unnamed.StringParsing
import unnamed.StringReplace
import unnamed.TextViews
import unnamed.UnitValue

internal class PresetSummaryText(
    private val preset: PresetEntity,
    private val volumeUnit: String
) : BinaryFunction {
    fun invoke(
        composer: ComposerHandle,
        changed: Int
    ) {
        // Skips drawing when the changed flags report nothing new and the composer is skipping.
        if (changed and 0x3 == 0x2 && (composer as ComposerState).isSkipping()) {
            (composer as ComposerState).skipToGroupEnd()
            return
        }
        // Comma decimals are normalized to '.' first, and text that fails to parse becomes 0.0.
        val volume = StringParsing.toDoubleOrNull(StringReplace.replace(preset.volume, ',', '.')) ?: 0.0
        val percent = StringParsing.toDoubleOrNull(StringReplace.replace(preset.percent, ',', '.')) ?: 0.0
        // Volume is rounded to whole units and percent to one decimal. For example, volume "330",
        // percent "4,8" and a label of ml give "330ml · 4.8%". The default locale decides the
        // separator.
        TextViews.text(
            String.format("%.0f%s · %.1f%%", volume, Units.Volume.displayLabel(volumeUnit), percent),
            null,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            0,
            0,
            131070
        )
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as ComposerHandle, (changed as Number).toInt())
        return UnitValue.INSTANCE
    }
}
