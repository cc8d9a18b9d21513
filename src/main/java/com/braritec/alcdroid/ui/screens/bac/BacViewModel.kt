/*
 * Keeps the BAC screen state for one selected session day and rebuilds it from the database and
 * preferences. selectDate stores the date and marks the state as loading, then calls loadDay.
 * loadDay cancels the previous day's collector and starts a new one that combines the day's drinks
 * with its logged-day row; every emission runs recalculate. recalculate computes the BAC curve,
 * current BAC, effect bands and warning bar, writes the peak BAC back as a logged day, and syncs
 * the live notification and hydration reminder. Between emissions, a 30-second tick reads the
 * current BAC from the stored curve, and user actions write to repositories, letting those flows
 * refresh the state.
 */
package com.braritec.alcdroid.ui.screens.bac

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braritec.alcdroid.data.DrinkDatabaseService
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.data.db.entity.PresetEntity
import com.braritec.alcdroid.data.repository.BacEffectRepository
import com.braritec.alcdroid.data.repository.ContextTagRepository
import com.braritec.alcdroid.data.repository.DrinkRepository
import com.braritec.alcdroid.data.repository.LoggedDayRepository
import com.braritec.alcdroid.data.repository.PresetRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.data.settings.Units
import com.braritec.alcdroid.domain.achievements.AchievementCheckService
import com.braritec.alcdroid.domain.bac.BacCalculator
import com.braritec.alcdroid.domain.bac.BacUseCase
import com.braritec.alcdroid.ui.icons.DrinkIconProvider
import com.braritec.alcdroid.work.BacNotificationWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

@HiltViewModel
class BacViewModel @Inject constructor(
    private val drinkRepository: DrinkRepository,
    private val loggedDayRepository: LoggedDayRepository,
    private val bacEffectRepository: BacEffectRepository,
    private val bacUseCase: BacUseCase,
    private val presetRepository: PresetRepository,
    private val contextTagRepository: ContextTagRepository,
    private val drinkDatabaseService: DrinkDatabaseService,
    private val achievementCheckService: AchievementCheckService,
    @ApplicationContext private val context: Context,
    val prefs: AppPreferences,
    val iconProvider: DrinkIconProvider
) : ViewModel() {

    /**
     * The single screen state. Every write goes through update, so the load collector, recalculate
     * and the tick can each change their own fields without losing the others' changes.
     */
    internal val _state = MutableStateFlow(BacScreenState())
    val state: StateFlow<BacScreenState> = _state.asStateFlow()

    val newAchievements = achievementCheckService.newUnlocks

    /**
     * With no replay, an event sent while nothing is collecting is dropped. The four extra slots
     * let tryEmit succeed without suspending while collectors are slow.
     */
    private val _uiEvents = MutableSharedFlow<BacUiEvent>(extraBufferCapacity = 4)
    val uiEvents = _uiEvents.asSharedFlow()

    /**
     * Both helpers truncate to the whole minute: 125_000 ms gives a start of 120_000 and an end of
     * 179_999, which is the last millisecond of that minute.
     */
    private fun normalizeStart(ms: Long) = (ms / 60_000L) * 60_000L
    private fun normalizeEnd(ms: Long) = (ms / 60_000L) * 60_000L + 59_999L

    /**
     * Eagerly starts collecting at construction for the life of viewModelScope, and the initial
     * value is empty until the first emission.
     */
    val presets: StateFlow<List<PresetEntity>> = presetRepository.allPresets
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val allContextTags = contextTagRepository.allTags
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val presetUsageCounts = drinkRepository.presetUsageCounts
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /**
     * Calendar map of grams of alcohol per session date. -1f marks a day logged as sober (bac
     * 0.0), and also a day whose drinks add up to zero grams.
     */
    val drinkingDayMap: StateFlow<Map<LocalDate, Float>> = run {
        val zone = ZoneId.systemDefault()
        combine(
            drinkRepository.allDrinksFlow,
            loggedDayRepository.allLoggedDays
        ) { allDrinks, loggedDays ->
            val offsetMs = prefs.dayBeginsOffsetSeconds * 1000L
            // The grams come from volume × factor × percent / 100 × the density constant. With a
            // factor of 1, a drink of 500 at 5 % gives 25 ml of ethanol.
            val volToMl = Units.Volume.toMl(prefs.volumeUnit)
            val map = LinkedHashMap<LocalDate, Float>()
            // Sober days are written first, so a date that also has drinks is overwritten by its
            // gram total. runCatching skips epoch days that ofEpochDay rejects.
            loggedDays.filter { it.bac == 0.0 }.forEach { day ->
                runCatching { LocalDate.ofEpochDay(day.date) }.getOrNull()?.let { localDate ->
                    map[localDate] = -1f
                }
            }
            // Subtracting the day-begin offset applies the same rule as sessionDateForInstant, so
            // drinks land on their session date rather than their calendar date.
            allDrinks.groupBy { drink ->
                Instant.ofEpochMilli(drink.startTime - offsetMs).atZone(zone).toLocalDate()
            }.forEach { (day, drinks) ->
                val grams = drinks.sumOf { d ->
                    ((d.volume * volToMl * d.percent / 100.0) * BacCalculator.ETHANOL_DENSITY_G_PER_ML)
                }.toFloat()
                // Zero-gram days, such as those with only 0 % drinks, get the same -1f marker as
                // sober days.
                map[day] = if (grams == 0f) -1f else grams
            }
            map
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())
    }

    /**
     * The drawerGoalsExpanded flow re-reads this value each time prefs.changes emits.
     */
    fun setDrawerGoalsExpanded(expanded: Boolean) {
        prefs.drawerGoalsExpanded = expanded
    }

    /**
     * Session date for [nowMs]. A session day begins dayBeginsOffsetSeconds after midnight,
     * i.e. a 00:30 drink with a 1 h offset still belongs to the previous session date.
     */
    fun currentSessionDate(nowMs: Long = System.currentTimeMillis()): LocalDate =
        sessionDateForInstant(nowMs)

    /**
     * With a 3600 s offset, 00:30 on the 2nd becomes 23:30 on the 1st before it is converted in
     * the system zone, so the result is the 1st.
     */
    fun sessionDateForInstant(ms: Long): LocalDate =
        Instant.ofEpochMilli(ms - prefs.dayBeginsOffsetSeconds * 1000L)
            .atZone(ZoneId.systemDefault()).toLocalDate()

    // Drinks Drawer goals pane — reactive state to track if goals section is expanded.
    val drawerGoalsExpanded = prefs.changes
        .map { prefs.drawerGoalsExpanded }
        .stateIn(viewModelScope, SharingStarted.Eagerly, prefs.drawerGoalsExpanded)

    // Job references for cancelling collectors when switching days
    private var drinkObserveJob: Job? = null
    /**
     * At most one tick loop runs, because startTick cancels the previous job before starting a new
     * one.
     */
    private var tickJob: Job? = null
    private var prefsObserveJob: Job? = null

    /**
     * This block must come after the job fields. Property initializers run in the order they are
     * written, so fields declared below it would reset to null the jobs that selectDate has just
     * started.
     */
    init {
        // Start with current date
        selectDate(currentSessionDate())

        // Observe preference changes
        prefsObserveJob = viewModelScope.launch {
            prefs.changes.collect(SelectedDateCollector(this@BacViewModel))
        }

        // Observe bac effect thresholds
        viewModelScope.launch {
            bacEffectRepository.getAllEffects().collect(ActiveEffectsCollector(this@BacViewModel))
        }
    }

    /**
     * Cancelling first keeps a single day's flows in charge of the state. Otherwise a late
     * emission from the old day could overwrite the new day's drinks and BAC.
     */
    internal fun loadDay(date: LocalDate) {
        // Cancel any previous observers for the old day
        drinkObserveJob?.cancel()
        drinkObserveJob = viewModelScope.launch {
            // The day window comes from bacUseCase, so its bounds follow the session-day rule and
            // not calendar midnight.
            val (start, end) = bacUseCase.dayWindow(date)
            // catch applies only to the drinks flow, ahead of combine. combine waits for both
            // flows, then emits on each change, while distinctUntilChanged drops repeated
            // logged-day values. onEach shows the drink list before recalculate's suspending work
            // finishes.
            drinkRepository.getDrinksInRange(start, end)
                .catch { LoadDayErrorHandler(this@BacViewModel)(this, it) }
                .combine(loggedDayRepository.getLoggedDayFlow(date).distinctUntilChanged()) { drinks, loggedDay ->
                    Pair(drinks, loggedDay)
                }
                .onEach { (drinks, _) ->
                    _state.update { it.copy(todaysDrinks = drinks) }
                }
                .collect { (drinks, _) ->
                    recalculate(date, drinks)
                }
        }
        // The tick restarts with every day load, so its first refresh comes 30 s after the switch.
        startTick()
    }

    /**
     * Recomputes the curve from the database for the date. The given drinks are used only for the
     * state list, the auto-log check and the notification and hydration syncs.
     */
    internal suspend fun recalculate(date: LocalDate, drinks: List<DrinkEntity>) {
        val result = bacUseCase.calculate(date)
        val now = System.currentTimeMillis()
        // Negative curve values are clamped to 0.
        val bac = bacUseCase.bacCalculator.getBacAt(result.bacCurve, now).coerceAtLeast(0.0)
        // Read once and used for isLoggedDay, the comment and the auto-log decision below.
        val loggedDay = loggedDayRepository.getLoggedDay(date)
        val allBacEffects = _state.value.allBacEffects
        // Bands are half-open: with bands 0–0.5 and 0.5–1.0, a BAC of exactly 0.5 matches only the
        // second one. If allBacEffects is empty, no band matches.
        val effects = allBacEffects.filter { eff ->
            bac >= eff.bacFrom && bac < eff.bacTo
        }
        val warningStatus = computeWarningStatus(date, result.bacCurve, bac, now)
        _state.update { current ->
            val hydrationCount = if (date == currentSessionDate(now)) {
                prefs.getHydrationLogCountForDay(date.toEpochDay())
            } else 0
            current.copy(
                todaysDrinks = drinks,
                bacResult = result,
                currentBac = bac,
                hydrationCount = hydrationCount,
                hydrationEnabled = prefs.hydrationReminderAlcoholStepG > 0f,
                isLoggedDay = loggedDay?.bac == 0.0,
                dayComment = loggedDay?.comment,
                bacEffects = effects,
                allBacEffects = allBacEffects,
                dateChanged = false,
                isLoading = false,
                warningBarStatus = warningStatus
            )
        }
        // Auto-log the day's peak BAC; a day already logged as sober keeps 0.0
        val currentLogged = loggedDay?.bac == 0.0
        // The peak is logged whenever there are drinks with a positive peak, but a row already at
        // 0.0 stays 0.0. Only an auto-logged row (bac > 0) without a comment is deleted. Sober
        // rows, rows at -1.0 and rows with a comment stay.
        if (drinks.isNotEmpty() && result.peakBac > 0) {
            loggedDayRepository.logDay(date, if (currentLogged) 0.0 else result.peakBac, loggedDay?.comment)
        } else if (loggedDay != null && loggedDay.bac > 0 && loggedDay.comment == null) {
            // Only remove if no comment either
            loggedDayRepository.deleteLoggedDay(date)
        }
        // Both syncs return at once unless the date is the current session day.
        syncLiveNotification(date, drinks)
        syncHydrationThresholdReminder(date, drinks)
    }

    /**
     * The checks run in order: other days, a disabled threshold, the "until next drink" sentinel
     * -1, then a hide time still in the future. Only a hideWarningUntil of 0, or one already past,
     * lets the bar show.
     */
    private fun computeWarningStatus(
        date: LocalDate,
        curve: Map<Long, Double>,
        currentBac: Double,
        nowMs: Long
    ): WarningBarStatus {
        // Warning bar only applies to the current session day.
        if (date != currentSessionDate(nowMs)) return WarningBarStatus.Hidden
        val warnAt = prefs.warnAtBac()
        // A threshold at or above half of Double.MAX_VALUE hides the bar.
        if (warnAt >= Double.MAX_VALUE / 2) return WarningBarStatus.Hidden
        val hideUntil = prefs.hideWarningUntil
        if (hideUntil == -1L) return WarningBarStatus.Hidden
        if (hideUntil > nowMs) return WarningBarStatus.Hidden

        // Already over threshold
        if (currentBac >= warnAt) {
            // Exceeded carries the threshold and the time getBacWhen gives for the curve to drop
            // back under it, searching from now. That time may be null.
            val below = bacUseCase.bacCalculator.getBacWhen(curve, warnAt, nowMs)
            return WarningBarStatus.Exceeded(warnAt, below)
        }

        // Approaching: find nearest future curve point that reaches or exceeds threshold
        val nextAbove = curve.entries
            .sortedBy { it.key }
            .firstOrNull { (t, v) -> t > nowMs && v >= warnAt }
            ?.key
        return if (nextAbove != null) {
            WarningBarStatus.Approaching(warnAt, nextAbove)
        } else {
            WarningBarStatus.Hidden
        }
    }

    /**
     * Every 30 s this recomputes the current BAC, effects and warning from the stored curve,
     * without touching the database. It skips empty curves and uses the state's selectedDate, so a
     * past day keeps the bar hidden.
     */
    private fun startTick() {
        tickJob?.cancel()
        tickJob = viewModelScope.launch {
            while (isActive) {
                delay(30_000)
                val currentState = _state.value
                val curve = currentState.bacResult.bacCurve
                if (curve.isNotEmpty()) {
                    val now = System.currentTimeMillis()
                    val bac = bacUseCase.bacCalculator.getBacAt(curve, now).coerceAtLeast(0.0)
                    val effects = _state.value.allBacEffects.filter { eff ->
                        bac >= eff.bacFrom && bac < eff.bacTo
                    }
                    val warningStatus = computeWarningStatus(
                        currentState.selectedDate, curve, bac, now
                    )
                    _state.update {
                        it.copy(
                            currentBac = bac,
                            bacEffects = effects,
                            warningBarStatus = warningStatus
                        )
                    }
                }
            }
        }
    }

    fun formatBac(bac: Double): String {
        return Units.Bac.format(bac, prefs.bacUnit)
    }

    /**
     * Returns the soonest forecast time the BAC curve is back under [threshold], searching from [searchFromMs].
     */
    fun getSafeDriveTime(curve: Map<Long, Double>, threshold: Double, searchFromMs: Long): Long? {
        return bacUseCase.bacCalculator.getBacWhen(curve, threshold, searchFromMs)
    }

    fun getNextLocalPeak(curve: Map<Long, Double>, afterMs: Long) =
        bacUseCase.bacCalculator.getNextLocalPeak(curve, afterMs)

    /**
     * Stores local midnight of the date, not the session start. dateChanged and isLoading stay
     * true until recalculate clears them.
     */
    fun selectDate(date: LocalDate) {
        // Persist the selected date for the widget
        val millis = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        prefs.selectedDay = millis

        // Update state immediately to prevent calendar jumping back
        _state.update {
            it.copy(
                selectedDate = date,
                dateChanged = true,
                isLoading = true
            )
        }

        loadDay(date)
    }

    fun addDrinkFromPreset(preset: PresetEntity) {
        // Adding a drink always re-arms the warning bar (clear any "until next drink" snooze).
        if (prefs.hideWarningUntil == -1L) prefs.hideWarningUntil = 0L
        viewModelScope.launch {
            val date = _state.value.selectedDate
            val zone = ZoneId.systemDefault()
            // Commas become dots, so "0,5" parses. Text that cannot be parsed becomes null, and
            // the duration estimate then treats it as 0.
            val durationMinutes = resolveDurationMinutes(
                presetDuration = preset.duration,
                volume = preset.volume.replace(',', '.').toDoubleOrNull(),
                percent = preset.percent.replace(',', '.').toDoubleOrNull()
            )
            // The current session day starts now; other days get a slot after their existing drinks.
            val startMs: Long
            // On the current session day the drink starts now, truncated to the minute.
            if (date == currentSessionDate()) {
                startMs = normalizeStart(System.currentTimeMillis())
            } else {
                val (dayStart, dayEnd) = bacUseCase.dayWindow(date)
                val dayDrinks = drinkRepository.getDrinksInRangeOnce(dayStart, dayEnd)
                startMs = smartStartTimeForPastDay(date, durationMinutes, dayDrinks, dayEnd, zone)
            }
            // The end is extended to the last millisecond of its minute: a 12:00:00 start with 30
            // minutes ends at 12:30:59.999.
            val effectiveEnd = normalizeEnd(startMs + durationMinutes * 60_000L)
            val drink = DrinkEntity(
                iconId = if (preset.iconId != 0) preset.iconId else DrinkIconProvider.defaultIconId(
                    preset.volume.replace(',', '.').toDoubleOrNull() ?: 0.0,
                    preset.percent.replace(',', '.').toDoubleOrNull() ?: 0.0
                ),
                name = preset.name,
                volume = preset.volume.replace(',', '.').toDoubleOrNull() ?: 0.0,
                percent = preset.percent.replace(',', '.').toDoubleOrNull() ?: 0.0,
                startTime = startMs,
                endTime = effectiveEnd,
                kcal = preset.kcal.replace(',', '.').toDoubleOrNull() ?: -1.0,
                cost = preset.cost.replace(',', '.').toDoubleOrNull() ?: -1.0,
                presetId = preset.id
            )
            // The state is not written here. If the new start falls inside the selected day's
            // window, loadDay's drinks flow picks up the drink.
            drinkRepository.insert(drink)
            triggerAchievementCheck()
        }
    }

    /**
     * Sets the end to the exact current millisecond, without normalizing. An unknown id does
     * nothing.
     */
    fun finishDrink(drinkId: Long) {
        viewModelScope.launch {
            val drink = drinkRepository.getDrinkById(drinkId)
            if (drink != null) {
                val now = System.currentTimeMillis()
                drinkRepository.update(drink.copy(endTime = now))
                triggerAchievementCheck()
            }
        }
    }

    fun deleteDrink(drink: DrinkEntity) {
        viewModelScope.launch {
            drinkRepository.delete(drink)
            triggerAchievementCheck()
        }
    }

    /**
     * Duration in minutes for an automated drink entry (taps on presets, -/+ buttons).
     * - If the preset pins it (>= 0), that value is used (at least 1).
     * - Otherwise it is estimated as one minute per ml of pure alcohol (ABV capped at 20 %),
     *   snapped to 5-minute steps above 10 minutes.
     * Returns 1..360 minutes.
     */
    private fun resolveDurationMinutes(presetDuration: Int, volume: Double?, percent: Double?): Int {
        // A pinned duration of 0 becomes 1. Example with volumes in ml: 330 at 4.8 % gives 15.84,
        // which rounds to 16 and snaps to 15. 40 at 40 % is capped at 20 % and gives 8, which is
        // left unsnapped.
        if (presetDuration >= 0) return presetDuration.coerceAtLeast(1)
        val volMl = Units.Volume.toMl(prefs.volumeUnit) *
            ((volume ?: 0.0).coerceAtLeast(0.0))
        val abv = (percent ?: 0.0).coerceAtLeast(0.0).coerceAtMost(20.0)
        val minutes = kotlin.math.round(volMl * abv * 0.01).toInt()
        return minutes.coerceAtLeast(1).let { raw ->
            // Snap to 5-min granularity for anything past 10 min
            if (raw > 10) (kotlin.math.round(raw / 5.0).toInt() * 5) else raw
        }.coerceIn(1, 360)
    }

    /**
     * Computes a smart start time for a new drink on a past day, based on existing drinks.
     * Falls back to noon if no drinks exist yet.
     */
    private fun smartStartTimeForPastDay(
        targetDate: LocalDate,
        durationMin: Int,
        existingDrinks: List<DrinkEntity>,
        dayEndMs: Long,
        zone: ZoneId
    ): Long {
        // With no drinks, the start is noon in the zone, truncated to the minute.
        if (existingDrinks.isEmpty()) {
            // No drinks yet — start at noon on the selected day
            return normalizeStart(
                targetDate.atTime(LocalTime.NOON).atZone(zone).toInstant().toEpochMilli()
            )
        }
        val durationMs = durationMin * 60_000L
        val lastEndTime = existingDrinks.maxOf { it.endTime }
        // Next 15-minute boundary after the last drink ends
        val quarterMs = 15 * 60_000L
        // This is the next 15-minute boundary of epoch time strictly after the last end: an end at
        // 20:00:00.000 gives 20:15, and 20:07 also gives 20:15.
        val nextSlot = ((lastEndTime + quarterMs) / quarterMs) * quarterMs
        // If it fits in the day, use it
        if (nextSlot + durationMs <= dayEndMs) return normalizeStart(nextSlot)
        // Otherwise, end the drink at the day's end, but never start before the last drink ends
        val latestPossible = ((dayEndMs - durationMs) / quarterMs) * quarterMs
        val afterLast = lastEndTime + 1L
        return normalizeStart(if (latestPossible < afterLast) afterLast else latestPossible)
    }

    fun decrementHydrationNow() {
        // Uses the selected day, then reads the count back from prefs instead of computing it
        // locally.
        val key = _state.value.selectedDate.toEpochDay()
        prefs.decrementHydrationLogCountForDay(key)
        _state.update { it.copy(hydrationCount = prefs.getHydrationLogCountForDay(key)) }
    }

    fun dismissHydrationReminder() {
        _state.update { it.copy(showHydrationReminder = false) }
    }

    fun dismissWarningForToday() {
        // Hides the bar until the start of the next session day's window. computeWarningStatus
        // shows it again once now passes that time.
        val tomorrow = bacUseCase.dayWindow(currentSessionDate().plusDays(1)).first
        prefs.hideWarningUntil = tomorrow
        _state.update { it.copy(warningBarStatus = WarningBarStatus.Hidden) }
    }

    fun dismissWarningUntilNextDrink() {
        // In this class, only addDrinkFromPreset clears this sentinel.
        prefs.hideWarningUntil = -1L
        _state.update { it.copy(warningBarStatus = WarningBarStatus.Hidden) }
    }

    /**
     * Logs the current session day as sober if it has no drinks.
     *
     * @return true if the day was logged as sober, false if drinks exist in range.
     */
    suspend fun markCurrentSessionDaySoberIfNoDrinks(): Boolean {
        // Always targets the current session day, whatever day is selected, and keeps any existing
        // comment. If another day is selected, selectDate switches the screen to this day.
        val date = currentSessionDate()
        val (start, end) = bacUseCase.dayWindow(date)
        if (drinkRepository.getDrinksInRangeOnce(start, end).isNotEmpty()) return false
        val loggedDay = loggedDayRepository.getLoggedDay(date)
        loggedDayRepository.logDay(date, 0.0, loggedDay?.comment)
        if (_state.value.selectedDate == date) _state.update { it.copy(isLoggedDay = true) } else selectDate(date)
        triggerAchievementCheck()
        return true
    }

    /**
     * Keeps the live BAC notification in line with the current session day's drinks.
     */
    private fun syncLiveNotification(date: LocalDate, drinks: List<DrinkEntity>) {
        // Days other than the current session day leave the worker untouched.
        if (date != currentSessionDate()) return
        if (drinks.isNotEmpty()) {
            BacNotificationWorker.enqueue(context)
        } else {
            BacNotificationWorker.cancel(context)
        }
    }

    /**
     * Raises the hydration reminder each time today's alcohol grams cross another step.
     */
    private fun syncHydrationThresholdReminder(date: LocalDate, drinks: List<DrinkEntity>) {
        // Example: with a 10 g step, 25 g falls in bucket 2. If the last bucket was 1, the
        // reminder shows once and 2 is stored. Deleting drinks lowers the stored bucket so
        // crossing a step again shows the reminder again, and a new day epoch resets it to 0.
        if (date != currentSessionDate()) return
        val stepG = prefs.hydrationReminderAlcoholStepG
        if (stepG <= 0f) return
        val dayEpoch = date.toEpochDay()
        if (prefs.hydrationLastAlcoholBucketDayEpoch != dayEpoch) {
            prefs.hydrationLastAlcoholBucketDayEpoch = dayEpoch
            prefs.hydrationLastAlcoholBucket = 0
        }
        val volToMl = Units.Volume.toMl(prefs.volumeUnit)
        val grams = drinks.sumOf { d ->
            BacCalculator.ETHANOL_DENSITY_G_PER_ML * (d.percent / 100.0 * (d.volume * volToMl))
        }
        val bucket = kotlin.math.floor(grams / stepG).toInt().coerceAtLeast(0)
        val lastBucket = prefs.hydrationLastAlcoholBucket
        if (bucket > lastBucket) {
            prefs.hydrationLastAlcoholBucket = bucket
            _state.update { it.copy(showHydrationReminder = true) }
        } else if (bucket < lastBucket) {
            prefs.hydrationLastAlcoholBucket = bucket
        }
    }

    /** Fires off a background achievement evaluation. Non-blocking — runs on its own coroutine. */
    private fun triggerAchievementCheck() {
        // Failures are swallowed by runCatching, and the caller never waits for the check.
        viewModelScope.launch(Dispatchers.IO) { runCatching { achievementCheckService.check() } }
    }

    /**
     * Logs one hydration tick for the selected day and clears a pending hydration reminder.
     */
    fun logHydrationNow() {
        // Counts for the selected day, although the reminder itself is raised only for the current
        // session day.
        val key = _state.value.selectedDate.toEpochDay()
        prefs.incrementHydrationLogCountForDay(key)
        _state.update {
            it.copy(
                hydrationCount = prefs.getHydrationLogCountForDay(key),
                showHydrationReminder = false
            )
        }
        triggerAchievementCheck()
    }

    fun deletePresetByName(name: String) {
        viewModelScope.launch {
            val presets = presetRepository.getAllPresetsOnce()
            // Every preset whose name matches, ignoring case, is deleted, not just the first.
            presets.filter { it.name.equals(name, ignoreCase = true) }.forEach { presetRepository.delete(it) }
        }
    }

    fun saveAsPreset(drink: DrinkEntity) {
        viewModelScope.launch {
            val existing = presetRepository.getAllPresetsOnce()
            // Skipped when any preset already has this name, ignoring case. Negative kcal or cost
            // is saved as "".
            if (existing.none { it.name.equals(drink.name, ignoreCase = true) }) {
                presetRepository.insert(
                    PresetEntity(
                        iconId = drink.iconId,
                        name = drink.name,
                        volume = drink.volume.toString(),
                        percent = drink.percent.toString(),
                        kcal = if (drink.kcal >= 0) drink.kcal.toString() else "",
                        cost = if (drink.cost >= 0) drink.cost.toString() else ""
                    )
                )
            }
        }
    }

    fun toggleLogDay(logged: Boolean) {
        viewModelScope.launch {
            val date = _state.value.selectedDate
            // Read before the write, so the celebration fires only on a change from not logged to
            // logged.
            val wasLogged = _state.value.isLoggedDay
            if (logged) {
                // Marking sober keeps the current comment. Unmarking keeps the row at -1.0 when a
                // comment exists, and otherwise deletes it.
                loggedDayRepository.logDay(date, 0.0, _state.value.dayComment)
            } else if (_state.value.dayComment != null) {
                // The comment stays; -1.0, the entity's default, is no logged BAC.
                loggedDayRepository.logDay(date, -1.0, _state.value.dayComment)
            } else {
                loggedDayRepository.deleteLoggedDay(date)
            }
            _state.update { it.copy(isLoggedDay = logged) }
            if (logged && !wasLogged) {
                _uiEvents.tryEmit(BacUiEvent.SoberDayCelebration(date))
            }
            triggerAchievementCheck()
        }
    }

    fun setDayComment(comment: String) {
        viewModelScope.launch {
            val date = _state.value.selectedDate
            val loggedDay = loggedDayRepository.getLoggedDay(date)
            // Keeps the stored BAC if a row exists, and otherwise uses the computed peak. A blank
            // comment is stored as null.
            val bac = loggedDay?.bac ?: _state.value.bacResult.peakBac
            loggedDayRepository.logDay(date, bac, comment.ifBlank { null })
            _state.update { it.copy(dayComment = comment.ifBlank { null }) }
        }
    }

    suspend fun searchDrinks(query: String) = drinkDatabaseService.search(query)
}
