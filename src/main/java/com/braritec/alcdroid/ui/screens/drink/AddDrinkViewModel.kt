/*
 * Drives the add and edit drink form. The init block reads navigation arguments and unit
 * preferences, fills AddDrinkState, then starts one of three loads: an existing drink, a preset,
 * or a new drink with optional prefill. The preset and new-drink loads also set times and stomach
 * state asynchronously. UI events replace fields in the single MutableStateFlow, and typing a name
 * runs a cancellable search that merges the user's own drink names with database hits. Start times
 * sit on whole minutes and end times on the last millisecond of a minute. save, saveAsPreset,
 * removePreset and delete work from the current state snapshot and write through the repositories
 * in viewModelScope.
 */
package com.braritec.alcdroid.ui.screens.drink

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.DrinkDatabaseService
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.data.db.entity.PresetEntity
import com.braritec.alcdroid.data.repository.ContextTagRepository
import com.braritec.alcdroid.data.repository.DrinkRepository
import com.braritec.alcdroid.data.repository.PresetRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.data.settings.Units
import com.braritec.alcdroid.domain.bac.BacUseCase
import com.braritec.alcdroid.domain.bac.StomachState
import com.braritec.alcdroid.ui.icons.DrinkIconProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Seven delay steps in minutes. delayLabels in the view model has one label per entry in the same
 * order, so the two lists must change together.
 */
val DELAY_OPTIONS = listOf(0, 5, 15, 30, 45, 60, 90)

/**
 * ViewModel für den Drink-Eingabe-Screen (Add / Edit / Preset).
 *
 * Deckt drei Flows ab, von denen zu jedem Zeitpunkt höchstens einer aktiv ist:
 *
 * | Flow            | Voraussetzung (SavedStateHandle)                         |
 * |-----------------|----------------------------------------------------------|
 * | Neuer Drink     | keiner der Schlüssel gesetzt (optional mit `prefill*`-Werten) |
 * | Neuer Drink + Preset | `presetId` > 0                                      |
 * | Drink bearbeiten| `drinkId` > 0                                            |
 *
 * Alle Operationen sind über `_state` reaktiv: UI-Mutationen gehen über [updateName],
 * [updateVolume] etc., Persistierung über [save], [saveAsPreset] und [delete].
 *
 * Namensvorschläge kombinieren bekannte Drink-Namen des Nutzers mit Treffern aus
 * [DrinkDatabaseService]; eigene Namen stehen vorn, Duplikate werden entfernt.
 */
@HiltViewModel
class AddDrinkViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val drinkRepository: DrinkRepository,
    private val presetRepository: PresetRepository,
    private val contextTagRepository: ContextTagRepository,
    private val bacUseCase: BacUseCase,
    val prefs: AppPreferences,
    val iconProvider: DrinkIconProvider,
    private val drinkDbService: DrinkDatabaseService,
) : ViewModel() {

    // Einheiten werden einmalig beim Start gelesen und danach nicht dynamisch nachgezogen.
    private val _state = MutableStateFlow(AddDrinkState())
    // Read-only view of _state. Every write goes through _state.update, so each change is applied
    // to the latest value rather than a stale copy.
    val state: StateFlow<AddDrinkState> = _state.asStateFlow()

    // Lines up index by index with DELAY_OPTIONS; the last label reads 90+ for the 90 entry.
    val delayLabels = listOf("0 min", "5 min", "15 min", "30 min", "45 min", "60 min", "90+ min")

    /** Nutzungszähler je Preset-ID. */
    val presetUsageCounts: StateFlow<Map<Long, Int>> =
        drinkRepository.presetUsageCounts
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())

    // Holds the running name search so updateName can cancel it before starting the next one.
    private var searchJob: Job? = null
    // Only local names in this list are matched by updateName; until it is filled, suggestions
    // come from the database search alone.
    private var userDrinkNames: List<String> = emptyList()

    init {
        // SavedStateHandle kann Nullwerte für optionale Navigation-Argumente liefern.
        val drinkId: Long = savedStateHandle["drinkId"] ?: -1L
        // Missing keys fall back to -1, which the when below treats as absent because it only acts
        // on values above zero.
        val presetId: Long = savedStateHandle["presetId"] ?: -1L
        // -1 means no chosen date; resolveStartMs treats any value of 0 or less as the current
        // session date.
        val dateEpochDay: Long = savedStateHandle["dateEpochDay"] ?: -1L
        // An empty prefill name becomes null, and only a non-null name makes the else branch call
        // applyPrefill, so prefill volume, percent, icon or tags passed without a name are
        // ignored.
        val presetName: String? = savedStateHandle.get<String>("prefillName")?.ifEmpty { null }
        // Zero or negative prefill numbers become null so they cannot overwrite form fields; the
        // Float argument is widened to Double.
        val presetVolumeMl: Double? = savedStateHandle.get<Float>("prefillVolumeMl")?.takeIf { it > 0f }?.toDouble()
        val presetPercent: Double? = savedStateHandle.get<Float>("prefillPercent")?.takeIf { it > 0f }?.toDouble()
        // Icon 0 becomes null, the same marker applyPrefill uses for no icon.
        val presetIconId: Int? = savedStateHandle.get<Int>("prefillIconId")?.takeIf { it != 0 }
        val presetContextTags: String? = savedStateHandle.get<String>("prefillContextTags")?.ifEmpty { null }

        // Vorläufige Zeiten: jetzt bis in 30 Minuten, auf volle Minuten normalisiert.
        val currentTime = System.currentTimeMillis()
        // A default price of zero or less leaves cost empty; otherwise formatNumber turns 3.0 into
        // "3" and 2.5 into "2.50".
        val defaultPrice = prefs.defaultPrice
        val startMs = normalizeStart(currentTime)
        // These placeholder times cover the first render until an async initializer replaces them;
        // e.g. now at 12:34:27 gives start 12:34:00.000 and end 13:04:59.999.
        val endMs = normalizeEnd(currentTime + 30L * 60_000L)
        val volumeUnit = prefs.volumeUnit
        val currencyUnit = prefs.currencyUnit
        val energyUnit = prefs.energyUnit

        _state.update {
            // 'glass_martini' als allgemeines Standard-Icon.
            val defaultIconId = DrinkIconProvider.nameToId("glass_martini")
            it.copy(
                drinkId = drinkId,
                sourcePresetId = presetId,
                cost = if (defaultPrice > 0.0) formatNumber(defaultPrice) else "",
                startTimeMs = startMs,
                endTimeMs = endMs,
                volumeUnit = volumeUnit,
                currencyUnit = currencyUnit,
                energyUnit = energyUnit,
                iconId = defaultIconId,
            )
        }

        // Alle Kontext-Tags sind sofort im State verfügbar; geänderte Auswahl bleibt lokal bis zum Save.
        viewModelScope.launch {
            // The collection never ends on its own; it stops when viewModelScope is cancelled.
            // Each emission replaces only contextTagOptions and leaves the selected tag ids
            // untouched.
            contextTagRepository.allTags.collect { tags ->
                _state.update { it.copy(contextTagOptions = tags) }
            }
        }

        when {
            // Bearbeiten besitzt Vorrang vor allen anderen Einstieg-Flows.
            drinkId > 0L -> loadExistingDrink(drinkId)
            // Neuer Drink aus Preset: Preset-Werte laden, dann Zeiten und Magenzustand initialisieren.
            presetId > 0L -> loadPresetByIdAndInitTimes(presetId, dateEpochDay)
            else -> {
                // Prefill aus der Navigation anwenden, dann Zeiten und Magenzustand initialisieren.
                if (presetName != null) {
                    applyPrefill(
                        name = presetName,
                        volumeMl = presetVolumeMl,
                        percent = presetPercent,
                        iconId = presetIconId,
                        contextTagIds = presetContextTags
                    )
                }
                // Runs after applyPrefill has updated the state synchronously, so
                // resolveDurationMinutes, whose default arguments read the state, derives the end
                // time from the prefilled volume and percent.
                initializeNewDrink(dateEpochDay)
            }
        }

        // Runs for all three entry flows; these loads are separate coroutines and may finish in
        // any order relative to the drink or preset load.
        loadPresets()
        loadDrinkNameSuggestions()
        userDrinkNames = emptyList()
    }

    // ─── Locale-sichere Zahlenhelfer ─────────────────────────────────────────

    /** Weicht sowohl auf Punkt als auch auf Komma aus (Decimal-Robustheit bei DE/US). */
    private fun String.parseDouble(): Double? = replace(',', '.').toDoubleOrNull()

    // ─── Navigation-Prefill ──────────────────────────────────────────────────

    /**
     * Wendet Prefill-Daten aus den Navigationsargumenten auf ein frisches Formular an.
     *
     * Wenn kein Icon mitgeliefert wird und Volumen und Prozent gesetzt sind,
     * wird das Standard-Icon `glass_martini` verwendet.
    */
    private fun applyPrefill(
        name: String,
        volumeMl: Double?,
        percent: Double?,
        iconId: Int? = null,
        contextTagIds: String? = null
    ) {
        val volumeUnit = prefs.volumeUnit
        // Prefill volume arrives in millilitres and is divided by the unit's millilitre factor, so
        // the field shows the value in the user's volume unit.
        val volume = volumeMl?.takeIf { it > 0.0 }?.let { it / Units.Volume.toMl(volumeUnit) }
        // A passed nonzero icon wins. Otherwise glass_martini is chosen only when volume and
        // percent are both positive. A result of 0 keeps the icon already in state.
        val resolvedIconId = iconId?.takeIf { it != 0 }
            ?: if (volumeMl != null && percent != null && volumeMl > 0 && percent > 0)
                DrinkIconProvider.nameToId("glass_martini")
            else 0
        // Tags arrive as a comma-separated id string, and entries that don't parse as Long are
        // dropped: "3, x,5" yields {3, 5}. An empty result keeps the current selection.
        val tagIds = contextTagIds?.split(",")?.mapNotNull { it.trim().toLongOrNull() }?.toSet() ?: emptySet()
        // Numbers are written with one decimal under Locale.ROOT, so the field always uses a
        // point, e.g. 330.0, which parseDouble reads back.
        _state.update { st ->
            st.copy(
                name = name,
                volume = volume?.let { "%.1f".format(Locale.ROOT, it) } ?: st.volume,
                percent = percent?.let { "%.1f".format(Locale.ROOT, it) } ?: st.percent,
                iconId = if (resolvedIconId != 0) resolvedIconId else st.iconId,
                contextTags = tagIds.ifEmpty { st.contextTags },
            )
        }
    }

    // ─── Datum / Zeitbereich-Helfer ─────────────────────────────────────────

    /** Session-Datum unter Berücksichtigung des Tagesbeginn-Versatzes. */
    private fun currentSessionDate(now: Long = System.currentTimeMillis()): LocalDate =
        Instant.ofEpochMilli(now - prefs.dayBeginsOffsetSeconds * 1000L)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()

    // Ganzzahlwerte ohne Dezimalstellen, sonst mit zwei Nachkommastellen.
    private fun formatNumber(value: Double): String {
        // Exact whole values print without decimals: 500.0 gives "500" and 4.7 gives "4.70".
        // toLong truncates, so the comparison only matches when nothing was cut off.
        val longValue = value.toLong()
        return if (value == longValue.toDouble()) longValue.toString() else "%.2f".format(Locale.ROOT, value)
    }

    /**
     * Setzt Start- und Endzeit für das gegebene Datum neu, ohne den Magenzustand zu verändern.
     */
    private fun initializeDefaultTimes(dateEpochDay: Long) {
        // Only called from setInitialDate; the stomach fields keep whatever they hold.
        viewModelScope.launch {
            val start = resolveStartMs(dateEpochDay)
            // Without arguments the duration comes from the volume and percent currently in the
            // form, because the default parameters read _state at call time.
            val duration = resolveDurationMinutes()
            _state.update { st ->
                st.copy(
                    startTimeMs = start,
                    endTimeMs = normalizeEnd(start + duration * 60_000L),
                )
            }
        }
    }

    /** Wie [initializeDefaultTimes], leitet aber zusätzlich den Stomach-Startwert ab. */
    private fun initializeNewDrink(dateEpochDay: Long) {
        viewModelScope.launch {
            val start = resolveStartMs(dateEpochDay)
            val duration = resolveDurationMinutes()
            // Looks at the latest drink of the current session date, not of dateEpochDay, so the
            // suggestion refers to today's session even when a past date is chosen.
            val (suggestedStomach, hintResId) = resolveInitialStomachState()
            _state.update { st ->
                st.copy(
                    startTimeMs = start,
                    endTimeMs = normalizeEnd(start + duration * 60_000L),
                    stomachState = suggestedStomach,
                    stomachStatePreselectionResId = hintResId,
                )
            }
        }
    }

    private fun loadDrinkNameSuggestions() {
        viewModelScope.launch {
            // Loaded once per view model; names saved later are not picked up while this screen
            // lives.
            userDrinkNames = drinkRepository.getDistinctDrinkNames()
        }
    }

    private fun loadExistingDrink(drinkId: Long) {
        viewModelScope.launch {
            // If no drink exists for the id, nothing changes and the form keeps its init values.
            // Negative cost or kcal is the stored marker for no value, written by save as -1.0, so
            // those fields show empty. Stored times are copied without re-normalizing, and no
            // stomach preselection hint is set.
            drinkRepository.getDrinkById(drinkId)?.let { drink ->
                _state.update { st ->
                    st.copy(
                        sourcePresetId = drink.presetId,
                        name         = drink.name,
                        volume       = formatNumber(drink.volume),
                        percent      = formatNumber(drink.percent),
                        cost         = if (drink.cost >= 0) formatNumber(drink.cost) else "",
                        kcal         = if (drink.kcal >= 0) formatNumber(drink.kcal) else "",
                        iconId       = drink.iconId.takeIf { it != 0 }
                                           ?: DrinkIconProvider.defaultIconId(drink.volume, drink.percent),
                        contextTags  = drink.contextTags.split(",").mapNotNull { it.trim().toLongOrNull() }.toSet(),
                        startTimeMs  = drink.startTime,
                        endTimeMs    = drink.endTime,
                        stomachState = StomachState.fromDelay(drink.delay),
                    )
                }
            }
        }
    }

    /** Lädt ein Preset in das Formular eines neuen Drinks und initialisiert Zeiten und Magenzustand. */
    private fun loadPresetByIdAndInitTimes(presetId: Long, dateEpochDay: Long) {
        viewModelScope.launch {
            // A missing preset leaves the form at its defaults, but times and stomach state are
            // still initialized below.
            val preset = presetRepository.getById(presetId)
            if (preset != null) {
                // Unparsable preset strings count as 0 only for choosing a default icon; the raw
                // strings are copied into the form unchanged.
                val presetVol = preset.volume.parseDouble() ?: 0.0
                val presetPct = preset.percent.parseDouble() ?: 0.0
                _state.update { st ->
                    st.copy(
                        sourcePresetId = preset.id,
                        name     = preset.name,
                        volume   = preset.volume,
                        percent  = preset.percent,
                        cost     = preset.cost.ifBlank { st.cost },
                        kcal     = preset.kcal.ifBlank { st.kcal },
                        iconId   = preset.iconId.takeIf { it != 0 }
                                       ?: DrinkIconProvider.defaultIconId(presetVol, presetPct),
                    )
                }
            }
            // Startwert folgt der gleichen Regel wie alle neuen Einträge: bei historischen Tagen
            // nach dem letzten Drink des Tages, sonst von jetzt.
            val start = resolveStartMs(dateEpochDay)
            // Null inputs are passed explicitly, so a missing preset yields the 1-minute minimum
            // instead of reading form values. A stored duration of 0 or more is used directly, and
            // -1 falls back to the volume-and-percent estimate.
            val duration = resolveDurationMinutes(
                presetDuration = preset?.duration ?: -1,
                volumeInput = preset?.volume?.parseDouble(),
                percentInput = preset?.percent?.parseDouble(),
            )
            val (suggestedStomach, hintResId) = resolveInitialStomachState()
            _state.update { st ->
                st.copy(
                    startTimeMs  = start,
                    endTimeMs    = normalizeEnd(start + duration * 60_000L),
                    stomachState = suggestedStomach,
                    stomachStatePreselectionResId = hintResId,
                )
            }
        }
    }

    // Reads the presets once rather than observing them, so removePreset and saveAsPreset call it
    // again after changing presets.
    private fun loadPresets() {
        viewModelScope.launch {
            val presets = presetRepository.getAllPresetsOnce()
            _state.update { it.copy(presets = presets) }
        }
    }

    // ─── Eingabe-Updates ─────────────────────────────────────────────────────

    fun updateName(v: String) {
        // Cancelling the previous search keeps an older, slower search from overwriting newer
        // suggestions. The typed name reaches the state at once, before the search runs.
        _state.update { it.copy(name = v) }
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val query = v.trim()
            // Local matches contain the trimmed text but are not equal to it ignoring case, so a
            // fully typed name isn't offered again. Each match has zeros in every field except the
            // name, so applySuggestion then changes only the name.
            val localSuggestions = if (v.isBlank()) {
                emptyList()
            } else {
                userDrinkNames.filter { drinkName ->
                    drinkName.contains(query, ignoreCase = true) &&
                        !drinkName.equals(query, ignoreCase = true)
                }.map { name -> DrinkDatabaseService.Suggestion(name, 0.0, 0.0, 0, 0.0) }
            }

            // The database search gets the untrimmed text, while local matching uses the trimmed
            // one.
            val remote = drinkDbService.search(v, limit = 8)
            val localNames = localSuggestions.map { it.name.lowercase(Locale.ROOT) }.toSet()
            val dedupedRemote = remote.filter { it.name.lowercase(Locale.ROOT) !in localNames }
            // Local names come first, database hits whose lowercased name equals a local one are
            // dropped, and the list is cut to 8. With 6 local and 5 remote sharing one name, the
            // result is the 6 local names plus the first 2 of the 4 remaining remote hits.
            val merged = (localSuggestions + dedupedRemote).take(8)
            _state.update { it.copy(drinkNameSuggestions = merged) }
        }
    }

    // Same limit of 8 as updateName, but without local names, cancellation or a state update; it
    // must be called from a coroutine.
    suspend fun searchDb(q: String): List<DrinkDatabaseService.Suggestion> =
        drinkDbService.search(q, limit = 8)

    /**
     * Initialisiert die Zeiten für das gewählte Datum neu, sofern weder ein Drink bearbeitet
     * noch ein Preset geladen wurde.
     */
    fun setInitialDate(epochDay: Long) {
        // Negative days are ignored, and so are edit and preset flows, whose times are set by
        // their own loaders. Day 0 passes this check, but resolveStartMs then uses the current
        // session date.
        if (epochDay >= 0 && _state.value.drinkId <= 0L && _state.value.sourcePresetId <= 0L) {
            initializeDefaultTimes(epochDay)
        }
    }

    fun applySuggestion(suggestion: DrinkDatabaseService.Suggestion) {
        // UI-Vorschlagswerte benutzen dieselbe Einheitenlogik wie manuelle Eingaben.
        val volumeUnit = prefs.volumeUnit
        // A volumeMl of zero or less passes through unconverted, and the > 0 check below then
        // keeps the current volume.
        val volInUnit = if (suggestion.volumeMl > 0) suggestion.volumeMl / Units.Volume.toMl(volumeUnit) else suggestion.volumeMl
        // kcal is shown as a whole number, e.g. 142.6 becomes "143"; zero or less keeps the
        // current kcal.
        val kcalStr = if (suggestion.kcal > 0) "%.0f".format(Locale.ROOT, suggestion.kcal) else ""
        // Clearing drinkNameSuggestions hides the list from the last search. sourcePresetId and
        // the times are left as they are.
        _state.update { st ->
            st.copy(
                name        = suggestion.name,
                volume      = if (volInUnit > 0) "%.1f".format(Locale.ROOT, volInUnit) else st.volume,
                percent     = if (suggestion.percent > 0) "%.1f".format(Locale.ROOT, suggestion.percent) else st.percent,
                kcal        = kcalStr.ifEmpty { st.kcal },
                // DB-Icon hat Vorrang vor dem bestehenden Auswahl-Status.
                iconId      = if (suggestion.iconId != 0) suggestion.iconId else st.iconId,
                drinkNameSuggestions = emptyList(),
            )
        }
    }

    // Raw text is stored unparsed; bad input is only caught by isValid and parseDouble when
    // saving.
    fun updateVolume(v: String)  { _state.update { it.copy(volume = v) } }
    fun updatePercent(v: String) { _state.update { it.copy(percent = v) } }
    fun updateCost(v: String)    { _state.update { it.copy(cost = v) } }
    fun updateIconId(id: Int)        { _state.update { it.copy(iconId = id) } }
    // A manual choice clears the preselection hint, since the shown state no longer comes from
    // resolveInitialStomachState.
    fun updateStomachState(s: StomachState) { _state.update { it.copy(stomachState = s, stomachStatePreselectionResId = null) } }
    fun updateKcal(v: String)    { _state.update { it.copy(kcal = v) } }

    /**
     * Hält Start-/Endzeit auf volle Minuten und ein Mindestintervall.
     *
     * Das Ende liegt mindestens am Ende der Startminute.
     */
    fun updateTimeRange(startMs: Long, endMs: Long) {
        // Both ends are snapped to their minute, and an end before the start minute is raised to
        // that minute's last millisecond. E.g. start 10:15:40 with end 10:12:00 gives 10:15:00.000
        // to 10:15:59.999, so the range never shrinks below one minute.
        _state.update {
            val normalizedStart = normalizeStart(startMs)
            val normalizedEnd = normalizeEnd(endMs)
            val limitedEnd = normalizedStart + 59_999L
            it.copy(
                startTimeMs = normalizedStart,
                endTimeMs   = if (normalizedEnd < limitedEnd) limitedEnd else normalizedEnd
            )
        }
    }

    // Truncates to the minute, e.g. 90,500 ms becomes 60,000.
    private fun normalizeStart(timestamp: Long): Long = (timestamp / 60_000L) * 60_000L

    // Gives the last millisecond of the same minute, e.g. 90,500 becomes 119,999, so end times
    // always end in 59,999 within their minute.
    private fun normalizeEnd(timestamp: Long): Long = normalizeStart(timestamp) + 59_999L

    // ─── Tags ────────────────────────────────────────────────────────────────

    /** Tag auswählen/abwählen. Die Zuordnung erfolgt nur im UI-State; persistiert wird erst beim `save`. */
    fun toggleContextTag(tagId: Long) {
        // Adds the id if absent and removes it if present; being a set, the selection never holds
        // duplicates.
        _state.update { it.copy(
            contextTags = if (tagId in it.contextTags) it.contextTags - tagId else it.contextTags + tagId
        )}
    }

    // ─── Validierung ─────────────────────────────────────────────────────────────

    /**
     * Name kann frei sein; Nur Volumen/Prozent sind Pflichtfelder.
     */
    fun isValid(): Boolean {
        // Volume must be above zero and percent zero or more. "0,5" passes as 0.5 because commas
        // are read as points, and an empty percent fails because it parses to null.
        val s = _state.value
        val vol  = s.volume.parseDouble()
        val perc = s.percent.parseDouble()
        return (vol  != null && vol  > 0.0) &&
               (perc != null && perc >= 0.0)
    }

    fun isPreset(): Boolean {
        val s = _state.value
        // Name allein reicht nicht. Ein Preset muss auch zu denselben Werten passen,
        // die im Formular stehen.
        val trimmed = s.name.trim()
        if (trimmed.isBlank()) return false
        val vol  = s.volume.parseDouble()
        val perc = s.percent.parseDouble()
        // The preset name must equal the trimmed form name exactly. A form value that doesn't
        // parse, or a preset value that doesn't parse, counts as matching. Otherwise values must
        // lie within 0.05, so form 330 matches preset "330.0" but not "330.1".
        return s.presets.any { p ->
            p.name == trimmed &&
            (vol  == null || p.volume.parseDouble()?.let { kotlin.math.abs(it - vol)  < 0.05 } != false) &&
            (perc == null || p.percent.parseDouble()?.let { kotlin.math.abs(it - perc) < 0.05 } != false)
        }
    }

    // ─── Preset-Aktionen ────────────────────────────────────────────────────────

    fun applyPreset(preset: PresetEntity) {
        _state.update { st ->
            val presetVol = preset.volume.parseDouble() ?: 0.0
            val presetPct = preset.percent.parseDouble() ?: 0.0
            // Computed from the preset's own values, because inside this update the form still
            // holds the old volume and percent.
            val duration = resolveDurationMinutes(
                presetDuration = preset.duration,
                volumeInput = preset.volume.parseDouble(),
                percentInput = preset.percent.parseDouble(),
            )
            // Unlike loadPresetByIdAndInitTimes, the start time and stomach state are kept and
            // only the end moves: start 20:00 with 15 minutes gives an end of 20:15:59.999.
            st.copy(
                sourcePresetId = preset.id,
                name           = preset.name,
                volume         = preset.volume,
                percent        = preset.percent,
                cost           = preset.cost.ifBlank { st.cost },
                kcal           = preset.kcal.ifBlank { st.kcal },
                iconId         = preset.iconId
                    .takeIf { id -> id != 0 }
                    ?: DrinkIconProvider.defaultIconId(presetVol, presetPct),
                // Bewahrt Start und ergänzt nur das Ende aus der Preset-Dauer.
                endTimeMs      = normalizeEnd(st.startTimeMs + duration * 60_000L),
            )
        }
    }

    /** Laufzeit in vollen Minuten (1..180). */
    private fun resolveDurationMinutes(
        presetDuration: Int = -1,
        volumeInput: Double? = _state.value.volume.parseDouble(),
        percentInput: Double? = _state.value.percent.parseDouble(),
    ): Int {
        // A non-negative preset duration is used as given, with 0 raised to 1; it skips the 180
        // cap, which applies only to the estimate below.
        if (presetDuration >= 0) return presetDuration.coerceAtLeast(1)

        // Volume is converted to millilitres with the preference unit, and percent is clamped to
        // 0..20, so stronger drinks don't lengthen the estimate further.
        val volMl = ((volumeInput ?: 0.0).coerceAtLeast(0.0)) *
            Units.Volume.toMl(prefs.volumeUnit)
        val percentClamped = ((percentInput ?: 0.0).coerceAtLeast(0.0)).coerceAtMost(20.0)

        // Mindestens 1 Minute; über 10 Minuten auf 5er-Schritte gerundet.
        val minutes = (volMl * percentClamped * 0.01).roundToInt()
            .let { if (it <= 0) 1 else it }
            .let { min -> if (min > 10) (min / 5.0).roundToInt() * 5 else min }
        return minutes.coerceIn(1, 180)
    }

    /**
     * Heuristik:
     * - kein Drink in der aktuellen Session: DEFAULT,
     * - < 2 h: gleiche Stufe wie der letzte Drink,
     * - 2..4 h: FULL_MEAL wird zu LIGHT_SNACK, alles andere zu EMPTY,
     * - ab 4 h: EMPTY als Standard für neue Session.
     */
    private suspend fun resolveInitialStomachState(): Pair<StomachState, Int?> {
        val now = System.currentTimeMillis()
        val sessionDate = currentSessionDate(now)
        // Only drinks inside the session's day window count, so an empty current session yields
        // DEFAULT with no hint.
        val (fromMs, toMs) = bacUseCase.dayWindow(sessionDate)
        // Picks the drink with the latest start, and the elapsed time is measured from that start,
        // not from its end.
        val latest = drinkRepository.getDrinksInRangeOnce(fromMs, toMs)
            .maxByOrNull { it.startTime }
            ?: return StomachState.DEFAULT to null

        val lastState = StomachState.fromDelay(latest.delay)
        // A last drink started 150 minutes ago with FULL_MEAL gives LIGHT_SNACK with the decayed
        // hint. The same drink after 90 minutes keeps FULL_MEAL with the carried hint.
        val elapsedMinutes = (now - latest.startTime) / 60_000L

        return when {
            elapsedMinutes < 120L -> lastState to R.string.stomach_state_preselection_carried
            elapsedMinutes < 240L -> if (lastState == StomachState.FULL_MEAL) {
                StomachState.LIGHT_SNACK to R.string.stomach_state_preselection_decayed
            } else {
                StomachState.EMPTY to null
            }
            else -> StomachState.EMPTY to null
        }
    }

    /**
     * - Heute: jetzt
     * - Historisch/ungleich heute: dort starten, wo der letzte Drink des Tages endete
     *   (auf 30-Minuten-Raster aufgerundet), Standard auf 12:00, wenn der Tag noch leer ist.
     */
    private suspend fun resolveStartMs(dateEpochDay: Long): Long {
        // A day of 0 or less means the current session date, and a day equal to it starts now,
        // truncated to the minute.
        val sessionDate = if (dateEpochDay > 0) LocalDate.ofEpochDay(dateEpochDay) else currentSessionDate()
        val todaySession = currentSessionDate()
        if (sessionDate == todaySession) return normalizeStart(System.currentTimeMillis())

        val (fromMs, toMs) = bacUseCase.dayWindow(sessionDate)
        // Takes the latest end among that day's drinks and rounds it up to the next 30-minute
        // boundary counted from the epoch. In a zone offset by whole hours, an end at 21:47:59.999
        // becomes 22:00.
        val latestEnd = drinkRepository.getDrinksInRangeOnce(fromMs, toMs).maxOfOrNull { it.endTime }
        return if (latestEnd != null) {
            normalizeStart(roundUpToMinutes(latestEnd, 30))
        } else {
            // With no drinks that day, noon in the system zone is used.
            normalizeStart(sessionDate.atTime(LocalTime.NOON)
                .atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli())
        }
    }

    private fun roundUpToMinutes(epochMs: Long, minutes: Int): Long {
        val unit = java.util.concurrent.TimeUnit.MINUTES.toMillis(minutes.toLong())
        // Ceiling division: adding unit - 1 before dividing rounds any remainder up, while exact
        // multiples stay put. With a 30-minute unit, 1,800,001 ms becomes 3,600,000.
        return ((epochMs + unit - 1) / unit) * unit
    }

    fun removePreset() {
        // Matches by exact trimmed name only, unlike isPreset, which also compares volume and
        // percent. The first match in the loaded list is deleted and the list is reloaded
        // afterwards.
        val trimmed = _state.value.name.trim()
        if (trimmed.isBlank()) return
        viewModelScope.launch {
            val preset = _state.value.presets.find { it.name == trimmed }
            if (preset != null) {
                presetRepository.delete(preset)
                loadPresets()
            }
        }
    }

    // ─── Persistenz ─────────────────────────────────────────────────────────

    fun save() {
        // Returns without setting saveError when the form is invalid.
        if (!isValid()) return
        val s = _state.value
        // Times are normalized again, because edit loads copy stored times unchanged. As in
        // updateTimeRange, the end is raised to at least the last millisecond of the start minute.
        val normalizedStart = normalizeStart(s.startTimeMs)
        val normalizedEnd = normalizeEnd(s.endTimeMs)
        val minimumValidEnd = normalizedStart + 59_999L
        val safeEnd = if (normalizedEnd < minimumValidEnd) minimumValidEnd else normalizedEnd

        // id 0 marks a new row and selects insert below. Volume is stored as the number typed,
        // without unit conversion, while the default icon gets the value converted to millilitres.
        // Empty kcal or cost becomes -1.0. Tags are sorted and comma-joined, e.g. {7, 2} becomes
        // "2,7", the format loadExistingDrink splits again.
        val entity = DrinkEntity(
            id          = if (s.drinkId > 0) s.drinkId else 0,
            iconId      = s.iconId.takeIf { it != 0 }
                              ?: DrinkIconProvider.defaultIconId(
                                    volumeMl = s.volume.parseDouble()
                                        ?.times(Units.Volume.toMl(s.volumeUnit))
                                        ?: 0.0,
                                    percent  = s.percent.parseDouble() ?: 0.0
                              ),
            name        = s.name.trim(),
            volume      = s.volume.parseDouble() ?: 0.0,
            percent     = s.percent.parseDouble() ?: 0.0,
            startTime   = normalizedStart,
            endTime     = safeEnd,
            delay       = s.stomachState.delayMinutes,
            kcal        = s.kcal.parseDouble() ?: -1.0,
            cost        = s.cost.parseDouble() ?: -1.0,
            contextTags = s.contextTags.sorted().joinToString(","),
            // Für bestehende Drinks den ursprünglichen Preset-Link erhalten; für neue Drinks,
            // die aus einem Preset starten, das Quell-Preset setzen.
            presetId    = s.sourcePresetId,
        )
        viewModelScope.launch {
            // The error flag is cleared before each attempt. On failure, savedSuccessfully stays false.
            _state.update { it.copy(isSaving = true, saveError = false) }
            try {
                if (entity.id > 0) drinkRepository.update(entity) else drinkRepository.insert(entity)
                // This is the only place in this class that sets savedSuccessfully.
                _state.update { it.copy(isSaving = false, savedSuccessfully = true) }
            } catch (e: Throwable) {
                Log.e(TAG, "Failed to save drink", e)
                _state.update { it.copy(isSaving = false, saveError = true) }
            }
        }
    }

    fun isEditing(): Boolean = _state.value.drinkId > 0

    /** Tagesbeginn-Versatz aus den Einstellungen. */
    fun getDayBeginsOffsetSeconds(): Long = prefs.dayBeginsOffsetSeconds

    // Requires a name plus volume and percent that parse, but not isValid, so a zero volume can be
    // stored. Values are rounded to one decimal ("0,33" becomes "0.3"), and duration -1 makes
    // later loads estimate the duration.
    fun saveAsPreset() {
        val s = _state.value
        if (s.name.isBlank()) return
        val vol  = s.volume.parseDouble()  ?: return
        val perc = s.percent.parseDouble() ?: return
        val entity = PresetEntity(
            id       = 0L,
            name     = s.name.trim(),
            volume   = "%.1f".format(Locale.ROOT, vol),
            percent  = "%.1f".format(Locale.ROOT, perc),
            kcal     = s.kcal.trim(),
            cost     = s.cost.trim(),
            iconId   = s.iconId,
            duration = -1,
        )
        viewModelScope.launch {
            presetRepository.insert(entity)
            loadPresets()
        }
    }

    // Does nothing for a drink that isn't saved yet. onDone runs inside viewModelScope, and only
    // after deleteById returns.
    fun delete(onDone: () -> Unit) {
        val id = _state.value.drinkId
        if (id <= 0) return
        viewModelScope.launch {
            drinkRepository.deleteById(id)
            onDone()
        }
    }

    companion object {
        private const val TAG = "AddDrinkViewModel"
    }
}
