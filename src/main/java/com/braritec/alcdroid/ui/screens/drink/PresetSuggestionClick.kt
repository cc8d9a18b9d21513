/*
 * Click handler for a suggestion. When onSuggestionSelected is set, the suggestion goes straight
 * to it. Otherwise the suggestion is turned into a new PresetEntity that is passed to
 * onPresetSelected.
 */
package com.braritec.alcdroid.ui.screens.drink

import com.braritec.alcdroid.data.DrinkDatabaseService
import com.braritec.alcdroid.data.db.entity.PresetEntity
import unnamed.NoArgFunction
import unnamed.UnaryFunction
import unnamed.UnitValue
import java.util.Locale

internal class PresetSuggestionClick(
    private val onSuggestionSelected: UnaryFunction?,
    private val s: DrinkDatabaseService.Suggestion,
    private val onPresetSelected: UnaryFunction
) : NoArgFunction {
    override fun invoke(): Any {
        val onSuggestionSelected = onSuggestionSelected
        if (onSuggestionSelected != null) {
            onSuggestionSelected.invoke(s)
        } else {
            // Locale.ROOT keeps '.' as the decimal separator. For example, volumeMl 330.0 gives
            // "330.0" and kcal 142.6 gives "143". A kcal of zero or less becomes empty text.
            onPresetSelected.invoke(PresetEntity(
                0L,
                s.iconId,
                s.name,
                String.format(Locale.ROOT, "%.1f", s.volumeMl),
                String.format(Locale.ROOT, "%.1f", s.percent),
                if (s.kcal > 0.0) String.format(Locale.ROOT, "%.0f", s.kcal) else "",
                "",
                -1,
            ))
        }
        return UnitValue.INSTANCE
    }
}
