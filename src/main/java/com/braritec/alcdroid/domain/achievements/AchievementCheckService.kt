/*
 * Turns the whole drink log, the logged days, the preset count and several settings into a
 * progress number per achievement id. It then records and announces the first time each one
 * reaches its target. check() takes the mutex, moves to the IO dispatcher and calls
 * computeProgress once, then compares every definition in ALL_ACHIEVEMENTS with that result and
 * with its stored unlock time. computeProgress builds per-day maps keyed by session date and
 * derives streaks, week totals and counts from them, using longestRun for every run length. Stored
 * times persist in raw preferences, but an unlock emitted while nobody collects newUnlocks is not
 * replayed later.
 */
package com.braritec.alcdroid.domain.achievements

import android.content.Context
import androidx.core.content.edit
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.data.repository.DrinkRepository
import com.braritec.alcdroid.data.repository.LoggedDayRepository
import com.braritec.alcdroid.data.repository.PresetRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.data.settings.Units
import com.braritec.alcdroid.domain.bac.BacCalculator
import com.braritec.alcdroid.ui.screens.achievements.ALL_ACHIEVEMENTS
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Computes the progress of every achievement from the drink log, the logged days, the presets and
 * the settings. The first time an achievement reaches its target, its unlock time is stored in the
 * raw preference `achievement_<id>` (read by the achievements screen) and it is emitted once on
 * [newUnlocks].
 */
@Singleton
class AchievementCheckService @Inject constructor(
    private val drinkRepository: DrinkRepository,
    private val loggedDayRepository: LoggedDayRepository,
    private val presetRepository: PresetRepository,
    private val prefs: AppPreferences,
    @ApplicationContext private val context: Context,
) {
    /**
     * With no replay, an emission reaches only the collectors present at that moment; the extra
     * buffer of 64 lets tryEmit hand unlocks to slow collectors without suspending.
     */
    private val _newUnlocks = MutableSharedFlow<AchievementUnlock>(extraBufferCapacity = 64)
    val newUnlocks: Flow<AchievementUnlock> = _newUnlocks.asSharedFlow()

    // Checks run from the worker and the view models; one at a time, so an unlock is stored and
    // emitted only once.
    private val mutex = Mutex()

    /** Progress per achievement id; stores and emits the achievements unlocked by this check. */
    suspend fun check(): Map<String, Int> = mutex.withLock {
        // The lock is held across this whole block, so a second caller waits until this check has
        // stored its unlocks before it reads the stored times.
        withContext(Dispatchers.IO) {
            val progress = computeProgress()
            val raw = prefs.rawPreferences
            val now = System.currentTimeMillis()
            ALL_ACHIEVEMENTS.forEach { def ->
                val key = "achievement_${def.id}"
                // A stored time of 0 or less means not yet unlocked, and a missing progress entry
                // counts as 0. Example: progress 7 against a target of 7 with no stored key stores
                // now; the next check sees a positive time and skips it.
                if ((progress[def.id] ?: 0) >= def.targetProgress && raw.getLong(key, 0L) <= 0L) {
                    // edit without commit applies asynchronously, but SharedPreferences updates
                    // its in-memory values at once, so the next check already sees this key.
                    raw.edit { putLong(key, now) }
                    // With achievements switched off the unlock is still recorded, but not announced.
                    if (prefs.achievementsEnabled) {
                        // The title is resolved through the application context at unlock time, so
                        // it uses the locale current then.
                        _newUnlocks.tryEmit(AchievementUnlock(def.id, context.getString(def.titleRes)))
                    }
                }
            }
            // The map is returned whether or not anything unlocked, so callers can show progress
            // from the same pass.
            progress
        }
    }

    /**
     * Loads every drink, logged day and preset on each call, so the work grows with the size of
     * the log.
     */
    private suspend fun computeProgress(): Map<String, Int> {
        val drinks = drinkRepository.getAllDrinks()
        val logged = loggedDayRepository.getAllLoggedDaysOnce()
        val presetCount = presetRepository.getAllPresetsOnce().size

        val zone = ZoneId.systemDefault()
        // Subtracting the day-begin offset moves early drinks to the previous date. With 21600 s
        // (6 h), a drink at 02:00 on the 10th is dated the 9th.
        val offsetMs = prefs.dayBeginsOffsetSeconds * 1000L
        val toMl = Units.Volume.toMl(prefs.volumeUnit)
        val defaultPrice = prefs.defaultPrice
        // today is the current session day from the preferences, not the calendar date, so it
        // agrees with dayOf.
        val today = LocalDate.ofEpochDay(prefs.currentSessionEpochDay())

        // Drinks belong to the session day (the day starts at the day-begin time).
        fun dayOf(ms: Long) = Instant.ofEpochMilli(ms - offsetMs).atZone(zone).toLocalDate()
        // Example: a volume of 500 with a toMl factor of 1.0 at 5 % gives 500 × 0.05 = 25 ml of
        // ethanol, then BacCalculator's density turns that into grams.
        fun grams(d: DrinkEntity) = d.volume * toMl * d.percent / 100.0 * BacCalculator.ETHANOL_DENSITY_G_PER_ML
        val byDay = drinks.groupBy { dayOf(it.startTime) }
        val gramsByDay = byDay.mapValues { (_, l) -> l.sumOf(::grams) }
        // A negative cost means no price was entered and falls back to the default price; a cost
        // of 0 stays free.
        val costByDay = byDay.mapValues { (_, l) -> l.sumOf { if (it.cost >= 0.0) it.cost else defaultPrice } }
        val loggedDates = logged.map { LocalDate.ofEpochDay(it.date) }.toSet()
        // Only positive peaks enter peakBac; a logged peak of exactly 0 is used below as the sober
        // marker instead.
        val peakBac = logged.filter { it.bac > 0.0 }.associate { LocalDate.ofEpochDay(it.date) to it.bac }

        // Every day from the first entry up to today.
        val first = (gramsByDay.keys + loggedDates).minOrNull()
        // With no drinks and no logged days, first is null and the sequence is empty, so every run
        // and count built on days is 0.
        val days = generateSequence(first) { it.plusDays(1) }.takeWhile { !it.isAfter(today) }.toList()
        val loggedSober = logged.filter { it.bac == 0.0 }.map { LocalDate.ofEpochDay(it.date) }.toSet()
        // A day with any drink is never sober, even when it is logged with zero BAC. An unlogged
        // day counts only with unloggedAsSober on and only before today, so today cannot count
        // until it is over.
        val sober = days.filter {
            it !in gramsByDay && (it in loggedSober || (prefs.unloggedAsSober && it.isBefore(today)))
        }.toSet()
        val tracked = gramsByDay.keys + loggedDates

        // A weekly goal of 140 g gives 20 g a day; a goal of 0 makes withinGoal false for every
        // day.
        val dailyGoal = prefs.weeklyAlcoholGoalG / 7.0
        val bacTarget = prefs.maxDailyBacTarget.toDouble()
        val weeklyBudget = prefs.weeklyBudget
        // A day with no entry counts toward a goal only where it counts as sober.
        fun counted(d: LocalDate) = d in tracked || d in sober
        fun withinGoal(d: LocalDate) = dailyGoal > 0 && counted(d) && (gramsByDay[d] ?: 0.0) <= dailyGoal
        fun withinBac(d: LocalDate) = bacTarget > 0 && counted(d) && (peakBac[d] ?: 0.0) <= bacTarget

        // Completed weeks (Monday to Sunday) that lie wholly after the first entry.
        val weeks = generateSequence(first?.with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY))) { it.plusWeeks(1) }
            .takeWhile { it.plusDays(6).isBefore(today) }.toList()
        fun weekSum(monday: LocalDate, map: Map<LocalDate, Double>) = (0L..6L).sumOf { map[monday.plusDays(it)] ?: 0.0 }
        fun weekCounted(monday: LocalDate) = (0L..6L).all { counted(monday.plusDays(it)) }
        // A week is light only when all seven days are counted and its total stays within seven
        // daily goals, which equals the weekly goal.
        val lightWeeks = weeks.filter { dailyGoal > 0 && weekCounted(it) && weekSum(it, gramsByDay) <= dailyGoal * 7 }.toSet()
        // A Saturday enters only once its Sunday is today or earlier, so a weekend can already
        // count on the Sunday itself.
        val saturdays = days.filter { it.dayOfWeek == DayOfWeek.SATURDAY && !it.plusDays(1).isAfter(today) }
        val legalLimit = prefs.legalLimit
        val goalsChangedAt = prefs.goalsLastChangedAt

        // One run length feeds the one-week, two-week and one-month sober ids; they differ only in
        // the targets from ALL_ACHIEVEMENTS.
        val soberRun = longestRun(days) { it in sober }
        val withinGoalRun = longestRun(days, ::withinGoal)
        val trackedRun = longestRun(days) { it in tracked }
        return mapOf(
            "first_sober_day" to sober.size,
            "sober_weekend" to saturdays.count { it in sober && it.plusDays(1) in sober },
            "one_week_sober" to soberRun,
            "two_weeks_sober" to soberRun,
            "one_month_sober" to soberRun,
            "goal_setter" to listOf(
                prefs.weeklyAlcoholGoalG > 0f, prefs.maxDrinkingDaysPerWeek in 1..6, bacTarget > 0, weeklyBudget > 0f,
            ).count { it },
            "light_drinker_1w" to lightWeeks.size,
            "light_drinker_4w" to longestRun(weeks) { it in lightWeeks },
            "weekend_warrior" to saturdays.count { sat ->
                (sat in gramsByDay || sat.plusDays(1) in gramsByDay) && withinGoal(sat) && withinGoal(sat.plusDays(1))
            },
            "under_control" to gramsByDay.keys.count(::withinGoal),
            "steady_week" to withinGoalRun,
            "smooth_sailor" to longestRun(days, ::withinBac),
            "budget_keeper" to weeks.count { weeklyBudget > 0f && weekCounted(it) && weekSum(it, costByDay) <= weeklyBudget },
            "goal_tuner" to if (goalsChangedAt > 0L) {
                // Whole days since the goals last changed, rounded down: 36 hours gives 1.
                TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - goalsChangedAt).toInt()
            } else 0,
            "first_drink" to drinks.size,
            "week_tracker" to trackedRun,
            "month_tracker" to trackedRun,
            "centurion" to drinks.size,
            "historian" to tracked.size,
            "data_veteran_180" to (first?.let { ChronoUnit.DAYS.between(it, today).toInt() } ?: 0),
            "note_taker" to logged.count { !it.comment.isNullOrBlank() },
            "context_tagger" to drinks.count { it.contextTags.isNotBlank() } +
                (if (prefs.hasCustomizedContextTags()) 1 else 0),
            "bac_effect_tinkerer" to if (prefs.hasCustomizedBacEffects()) 1 else 0,
            "preset_collector" to presetCount,
            // Kinds of drink by strength: beer below 8 %, wine 8-16 %, cocktails 16-30 %.
            "beer_enthusiast" to drinks.count { it.percent > 0.0 && it.percent < 8.0 },
            "wine_lover" to drinks.count { it.percent >= 8.0 && it.percent < 16.0 },
            "cocktail_connoisseur" to drinks.filter { it.percent >= 16.0 && it.percent < 30.0 }
                .map { it.name.trim().lowercase() }.filter { it.isNotEmpty() }.distinct().size,
            "world_traveler" to drinks.map { it.iconId }.filter { it != 0 }.distinct().size,
            "taste_explorer" to drinks.map { it.name.trim().lowercase() }.filter { it.isNotEmpty() }.distinct().size,
            "responsible_driver" to peakBac.values.count { it < legalLimit },
            "lightweight" to gramsByDay.values.count { it > 0.0 && it <= prefs.standardDrinkSize },
            "know_your_limits" to peakBac.values.count { bacTarget > 0 && it <= bacTarget },
            "hydration_ally" to prefs.hydrationLogCount,
            "low_risk_month" to withinGoalRun,
        )
    }

    /** Length of the longest run of consecutive [items] that satisfy [predicate]. */
    private fun <T> longestRun(items: List<T>, predicate: (T) -> Boolean): Int {
        // Example: predicate results true, true, false, true give runs 1, 2, 0, 1 and return 2; an
        // empty list returns 0.
        var best = 0
        var run = 0
        for (item in items) {
            run = if (predicate(item)) run + 1 else 0
            best = maxOf(best, run)
        }
        return best
    }

    /**
     * TARGET_PROGRESS reads the same definitions that check compares against, so both always use
     * the same targets.
     */
    companion object {
        /** Progress an achievement needs to unlock, by id. */
        val TARGET_PROGRESS: Map<String, Int> = ALL_ACHIEVEMENTS.associate { it.id to it.targetProgress }
    }
}
