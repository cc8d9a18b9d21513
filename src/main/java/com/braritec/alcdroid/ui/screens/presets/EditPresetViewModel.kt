/*
 * Backs the screen that creates or edits a drink preset, holding each input as a raw string flow.
 * With a presetId, the fields are filled from the stored preset; without one, they are filled from
 * the route's prefill values. Typing a name launches a search that merges local drink names with
 * results from the drink database into a list of suggestions, and applySuggestion copies a chosen
 * suggestion into the fields. When an edited preset's name, volume, percent, icon or cost changed
 * and drinks still use it, save opens a dialog instead of writing. The user's choice then goes to
 * confirmUpdateDrinks, dismissUpdateDrinks or cancelUpdateDrinks. A derived flow turns the current
 * volume and percent into a BAC preview.
 */
package com.braritec.alcdroid.ui.screens.presets

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braritec.alcdroid.data.DrinkDatabaseService
import com.braritec.alcdroid.data.db.entity.PresetEntity
import com.braritec.alcdroid.data.repository.DrinkRepository
import com.braritec.alcdroid.data.repository.PresetRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.data.settings.Units
import com.braritec.alcdroid.domain.bac.BacCalculator
import com.braritec.alcdroid.domain.bac.BacUseCase
import com.braritec.alcdroid.ui.icons.DrinkIconProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import java.util.Locale
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EditPresetViewModel @Inject constructor(
    private val repository: PresetRepository,
    private val drinkRepository: DrinkRepository,
    private val prefs: AppPreferences,
    savedStateHandle: SavedStateHandle,
    val iconProvider: DrinkIconProvider,
    private val drinkDbService: DrinkDatabaseService,
    private val bacUseCase: BacUseCase,
) : ViewModel() {

    /**
     * -1L marks a new preset, and every choice between insert and update compares against it.
     */
    private val presetId: Long = savedStateHandle["presetId"] ?: -1L
    /**
     * Holds the loaded preset. save compares the edited fields against it, and confirmUpdateDrinks
     * reads the old cost from it. It stays null for a new preset or until loading finishes.
     */
    private var originalPreset: PresetEntity? = null

    /**
     * Fields stay as raw text, so partial input or a comma decimal survives until save or the
     * preview parses it.
     */
    val name = MutableStateFlow("")
    val volume = MutableStateFlow("")
    val percent = MutableStateFlow("")
    val kcal = MutableStateFlow("")
    val cost = MutableStateFlow("")
    val duration = MutableStateFlow("")
    val iconId = MutableStateFlow(0)
    /**
     * Becomes true once a write finishes, and nothing here sets it back.
     */
    private val _savedSuccessfully = MutableStateFlow(false)
    val savedSuccessfully = _savedSuccessfully.asStateFlow()

    // Dialog state for updating drinks
    private val _updateDrinksDialog = MutableStateFlow<UpdateDrinksDialogState?>(null)
    val updateDrinksDialog = _updateDrinksDialog.asStateFlow()

    // Autocomplete (filtered client-side from all user drinks)
    private var userDrinkNames = listOf<String>()

    private val _nameSuggestions = MutableStateFlow<List<DrinkDatabaseService.Suggestion>>(emptyList())
    val nameSuggestions = _nameSuggestions.asStateFlow()
    private var searchJob: Job? = null

    init {
        if (presetId != -1L) {
            viewModelScope.launch {
                // If no row is found, the fields stay empty and originalPreset stays null, so a
                // later save treats the preset as changed.
                repository.getById(presetId)?.let { p ->
                    name.value = p.name
                    volume.value = p.volume
                    percent.value = p.percent
                    kcal.value = p.kcal
                    cost.value = p.cost
                    // A negative stored duration shows as an empty field, and save turns an empty
                    // field back into -1.
                    duration.value = if (p.duration >= 0) p.duration.toString() else ""
                    iconId.value = p.iconId
                    originalPreset = p
                }
            }
        } else {
            // A new preset may start from the route's prefill values (volume in ml, as in AddDrink).
            savedStateHandle.get<String>("prefillName")?.let { name.value = it }
            savedStateHandle.get<Float>("prefillVolumeMl")?.takeIf { it > 0f }?.let {
                // The prefill is in ml and is divided by the ml-per-unit factor of the chosen
                // unit. Locale.ROOT keeps a dot as the decimal separator.
                volume.value = String.format(Locale.ROOT, "%.1f", it / Units.Volume.toMl(prefs.volumeUnit))
            }
            savedStateHandle.get<Float>("prefillPercent")?.takeIf { it > 0f }?.let {
                percent.value = String.format(Locale.ROOT, "%.1f", it)
            }
        }
        // Load all user drink names once for autocomplete
        viewModelScope.launch {
            // This runs asynchronously, so names typed before it completes are matched against an
            // empty list.
            userDrinkNames = drinkRepository.getDistinctDrinkNames()
        }
    }

    val bacUnit: String get() = prefs.bacUnit
    val isEditing get() = presetId != -1L
    val volumeUnit: String get() = prefs.volumeUnit

    /**
     * Preview of the preset's estimated BAC contribution.
     * Returns 0.0 if volume, percent or user parameters are missing.
     */
    val previewBacPermil: StateFlow<Double> = combine(volume, percent) { volText, percentText ->
        computePreviewBac(volText, percentText)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0.0)

    /**
     * Parses both fields, converts the volume to grams of ethanol and scales it by the
     * calculator's body water value. Any unparsable or non-positive input gives 0.0.
     */
    private fun computePreviewBac(volText: String, percentText: String): Double {
        val v = volText.replace(',', '.').toDoubleOrNull() ?: return 0.0
        val p = percentText.replace(',', '.').toDoubleOrNull() ?: return 0.0
        if (v <= 0.0 || p <= 0.0) return 0.0
        // The typed volume is in the user's unit, so it is converted back to ml first.
        val ml = Units.Volume.toMl(prefs.volumeUnit) * v
        val alcoholG = ml * (p / 100.0) * 0.789  // ethanol density
        // Body values in inches and pounds are converted as for the day's BAC.
        val weightKg = bacUseCase.resolveWeightKg()
        val gkw = BacCalculator().calculateGkw(prefs.gender, prefs.age, bacUseCase.resolveHeightCm(), weightKg)
        // Example: 500 ml at 5 % gives 500 × 0.05 × 0.789 ≈ 19.7 g of alcohol. The preview stays
        // 0.0 unless both gkw and weight are positive, which also avoids dividing by zero. The
        // peak follows the BAC calculator's own formula (gkw is the body water in litres).
        return if (gkw > 0 && weightKg > 0) alcoholG * 0.825 / (gkw * 1.055) else 0.0
    }

    /** User chose to update all drinks with this preset → update the preset and its drinks. */
    fun confirmUpdateDrinks() {
        // Does nothing when no dialog is pending.
        val state = _updateDrinksDialog.value ?: return
        viewModelScope.launch {
            val pending = state.pendingPreset
            val original = originalPreset
            // The preset is written here rather than through doSave, so savedSuccessfully turns
            // true only after the drinks are also updated.
            repository.update(pending)
            // An unparsable volume or percent becomes 0.0, while an unparsable cost or kcal
            // becomes -1.0.
            val newVol = pending.volume.replace(',', '.').toDoubleOrNull() ?: 0.0
            val newPerc = pending.percent.replace(',', '.').toDoubleOrNull() ?: 0.0
            // The old cost comes from the loaded preset and is -1.0 when that preset is absent or
            // its cost is not a number.
            val oldCost = original?.cost?.replace(',', '.')?.toDoubleOrNull() ?: -1.0
            val newCost = pending.cost.replace(',', '.').toDoubleOrNull() ?: -1.0
            val newKcal = pending.kcal.replace(',', '.').toDoubleOrNull() ?: -1.0
            drinkRepository.updateByPresetIdConditionalCost(
                presetId, pending.name, newVol, newPerc, newKcal,
                oldCost, newCost, pending.iconId,
            )
            _updateDrinksDialog.value = null
            _savedSuccessfully.value = true
        }
    }

    /** User chose to keep existing drinks unchanged → update only the preset template. */
    fun dismissUpdateDrinks() {
        // Saves only the preset, and the drinks that use it are left as they were.
        val state = _updateDrinksDialog.value ?: return
        viewModelScope.launch {
            doSave(state.pendingPreset)
            _updateDrinksDialog.value = null
        }
    }

    /**
     * Drops the pending preset without writing anything, and the edited fields keep their values.
     */
    fun cancelUpdateDrinks() {
        _updateDrinksDialog.value = null
    }

    fun updateName(v: String) {
        name.value = v
        // Cancels the previous keystroke's search, so its results cannot overwrite newer ones. The
        // ensureActive call below stops a cancelled search before it publishes.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val userMatches = if (v.isBlank()) {
                emptyList()
            } else {
                val query = v.trim()
                // Matches local names that start with the trimmed query, ignoring case, and skips
                // a name equal to the query.
                userDrinkNames
                    .filter { it.startsWith(query, ignoreCase = true) && !it.equals(query, ignoreCase = true) }
                    .map { name ->
                        DrinkDatabaseService.Suggestion(
                            name = name, volumeMl = 0.0, percent = 0.0, iconId = 0, kcal = 0.0,
                        )
                    }
            }
            // The database search receives the untrimmed text.
            val apiResults = drinkDbService.search(v, limit = 8)
            val userNames = userMatches.map { it.name.lowercase() }.toSet()
            // Local names come first, and database results whose names match one of them ignoring
            // case are dropped. Example: for "gin", a local "Gin Tonic" plus database results "gin
            // tonic" and "Gin Fizz" give Gin Tonic, then Gin Fizz.
            val merged = (userMatches + apiResults.filter { it.name.lowercase() !in userNames })
                .take(8)
            ensureActive()
            _nameSuggestions.value = merged
        }
    }

    fun applySuggestion(suggestion: DrinkDatabaseService.Suggestion) {
        val unit = prefs.volumeUnit
        // Suggestions from local names carry zeros, so they set only the name, and non-positive
        // values never overwrite a field.
        val volInUserUnit = if (suggestion.volumeMl > 0) {
            suggestion.volumeMl / Units.Volume.toMl(unit)
        } else {
            suggestion.volumeMl
        }

        name.value = suggestion.name
        if (volInUserUnit > 0) volume.value = String.format(Locale.ROOT, "%.1f", volInUserUnit)
        if (suggestion.percent > 0) percent.value = String.format(Locale.ROOT, "%.1f", suggestion.percent)
        if (suggestion.kcal > 0) kcal.value = String.format(Locale.ROOT, "%.0f", suggestion.kcal)
        val newIconId = suggestion.iconId
        // An icon id of 0 means no icon was chosen, so the current icon is kept.
        if (newIconId != 0) iconId.value = newIconId

        // Clearing the list closes the suggestions after one is picked.
        _nameSuggestions.value = emptyList()
    }

    fun save() {
        val vol = volume.value.replace(',', '.').toDoubleOrNull() ?: 0.0
        val pct = percent.value.replace(',', '.').toDoubleOrNull() ?: 0.0
        // With no icon chosen, a default is picked from the parsed volume and percent.
        val resolvedIconId = if (iconId.value != 0) iconId.value else DrinkIconProvider.defaultIconId(vol, pct)
        val pendingPreset = PresetEntity(
            id = if (presetId == -1L) 0 else presetId,
            iconId = resolvedIconId,
            name = name.value.trim(),
            volume = volume.value.trim(),
            percent = percent.value.trim(),
            kcal = kcal.value.trim(),
            cost = cost.value.trim(),
            duration = duration.value.trim().toIntOrNull() ?: -1,
        )
        viewModelScope.launch {
            if (presetId == -1L) {
                doSave(pendingPreset)
                return@launch
            }
            val orig = originalPreset
            // Changes to kcal or duration alone never open the dialog.
            val hasBasicChange = orig == null || pendingPreset.name != orig.name ||
                pendingPreset.volume != orig.volume || pendingPreset.percent != orig.percent ||
                pendingPreset.iconId != orig.iconId
            // A cost change counts only when the original preset was loaded.
            val costChanged = orig != null && pendingPreset.cost != orig.cost
            if (hasBasicChange || costChanged) {
                val drinks = drinkRepository.getByPresetId(presetId)
                // With no drinks using the preset, the change is saved directly.
                if (drinks.isNotEmpty()) {
                    _updateDrinksDialog.value = UpdateDrinksDialogState(drinks.size, pendingPreset, orig)
                    return@launch
                }
            }
            doSave(pendingPreset)
        }
    }

    /**
     * Updates the row when editing and inserts it when creating.
     */
    private suspend fun doSave(preset: PresetEntity) {
        if (presetId != -1L) repository.update(preset) else repository.insert(preset)
        _savedSuccessfully.value = true
    }

    /**
     * onDone runs only after the delete call has returned.
     */
    fun delete(onDone: () -> Unit) {
        viewModelScope.launch {
            repository.deleteById(presetId)
            onDone()
        }
    }
}
