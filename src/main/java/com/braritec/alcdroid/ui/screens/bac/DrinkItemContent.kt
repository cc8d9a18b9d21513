/*
 * Renders one row of the day's drink list by taking the drink at the given index and passing it to
 * DrinkListItem with the unit settings, context tags and action objects. Each action object is
 * built from the view model or a callback plus that drink, so edit, delete, drink-again, finish
 * and favourite all act on this row's drink.
 */
package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braritec.alcdroid.data.db.entity.ContextTagEntity
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import java.time.LocalDate
import java.util.Locale

/** Row content for the drink at [index] in the day's drink list. */
@Composable
internal fun LazyItemScope.DrinkItemContent(
    items: List<DrinkEntity>,
    presetNames: Set<String>,
    volumeUnit: String,
    alcoholUnit: String,
    sdSize: Int,
    currencyUnit: String,
    viewModel: BacViewModel,
    onEditDrink: (DrinkEntity) -> Unit,
    onDrinkAgain: (DrinkEntity) -> Unit,
    state: BacScreenState,
    todayDate: LocalDate,
    is24Hour: Boolean,
    allContextTags: State<List<ContextTagEntity>>,
    index: Int,
) {
    // index must lie within items, or this throws IndexOutOfBoundsException.
    val drink = items[index]
    // Locale.ROOT keeps lowercasing independent of the device locale, so a drink named "IPA" is
    // looked up as "ipa"; presetNames must hold lowercase names for a match.
    val isInPresets = drink.name.lowercase(Locale.ROOT) in presetNames
    // The favourite toggle captures isInPresets from this composition. The progress ring shows only
    // when today's date is selected.
    DrinkListItem(
        drink = drink,
        volumeUnit = volumeUnit,
        alcoholUnit = alcoholUnit,
        standardDrinkGrams = sdSize,
        currencySymbol = currencyUnit,
        iconProvider = viewModel.iconProvider,
        contextTags = allContextTags.value,
        onEdit = BacScreenEditDrinkAction(onEditDrink, drink),
        onDelete = BacScreenDeleteDrinkAction(viewModel, drink),
        onDuplicate = BacScreenDrinkAgainAction(onDrinkAgain, drink),
        showProgress = state.selectedDate == todayDate,
        onFinishDrink = BacScreenFinishDrinkAction(viewModel, drink),
        isFavorite = isInPresets,
        onToggleFavorite = BacScreenPresetAction(isInPresets, viewModel, drink),
        use24HourFormat = is24Hour,
    )
}
