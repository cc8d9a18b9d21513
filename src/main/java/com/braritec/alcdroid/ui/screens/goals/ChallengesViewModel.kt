/*
 * Turns the whole drink history, the logged days and the user's preferences into one
 * ChallengeState for each goal: alcohol, drinking days, BAC and budget. These states are published
 * through `challenges`. Any emission of the three combined input flows, or a call to refresh, runs
 * recompute. recompute first builds date-keyed sets and maps. For each goal it then derives a
 * progress ratio, a current streak, per-day dots and the top streaks. The per-day and per-week
 * helpers below it do this work, each given a predicate or a value function. The list always holds
 * the alcohol, drinking-days and budget states, and holds the BAC state only when a daily BAC
 * target above zero is set.
 */
package com.braritec.alcdroid.ui.screens.goals

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.db.dao.DailyStatRow
import com.braritec.alcdroid.data.repository.DrinkRepository
import com.braritec.alcdroid.data.repository.LoggedDayRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.data.settings.Units
import com.braritec.alcdroid.domain.bac.BacCalculator
import com.braritec.alcdroid.ui.screens.stats.GoalDot
import com.braritec.alcdroid.ui.screens.stats.GoalGranularity
import com.braritec.alcdroid.ui.screens.stats.GoalType
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hilt supplies the repositories, the preferences and the application Context; in this class the
 * Context is used only to resolve string resources.
 */
@HiltViewModel
class ChallengesViewModel @Inject constructor(
    private val drinkRepository: DrinkRepository,
    private val loggedDayRepository: LoggedDayRepository,
    val prefs: AppPreferences,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Starts empty and stays empty until the first recompute finishes; each run then replaces the
     * whole list in one assignment.
     */
    private val _challenges = MutableStateFlow<List<ChallengeState>>(emptyList())
    val challenges: StateFlow<List<ChallengeState>> = _challenges.asStateFlow()

    // Format of each `DailyStatRow.day`.
    private val DAY_FMT = DateTimeFormatter.ofPattern("yyyyMMdd")

    /**
     * combine emits only after every one of the three flows has emitted once, so the first
     * recompute waits for all three sources; the emitted values are ignored because recompute
     * reads everything again itself.
     */
    init {
        // Recompute whenever any input changes: drinks, logged days, or any
        // preference (AppPreferences exposes one combined `changes` flow).
        combine(
            drinkRepository.allDrinksFlow,
            loggedDayRepository.allLoggedDays,
            prefs.changes,
        ) { _, _, _ -> }
            .onEach { recompute() }
            .launchIn(viewModelScope)
    }

    /**
     * Launches a coroutine separate from the init collector, so it can overlap a flow-triggered
     * recompute; whichever run finishes last sets the published list.
     */
    fun refresh() {
        viewModelScope.launch { recompute() }
    }

    /**
     * Runs on Dispatchers.Default and rereads every preference and all stored data on each call,
     * so no state carries over between runs.
     */
    private suspend fun recompute() = withContext(Dispatchers.Default) {
        // The calendar date comes from the system zone; offsetSec is passed only to getDailyStats,
        // which uses it to group drinks into days.
        val today = LocalDate.now(ZoneId.systemDefault())
        val offsetSec = prefs.dayBeginsOffsetSeconds

        // Load preferences
        val defaultPrice = prefs.defaultPrice
        val volumeUnit = prefs.volumeUnit
        val volumeMl = Units.Volume.toMl(volumeUnit)
        val alcoholUnit = prefs.alcoholUnit
        val standardDrinkSize = prefs.standardDrinkSize
        val currency = prefs.currencyUnit
        val unloggedAsSober = prefs.unloggedAsSober
        // density and perMille are passed through to getDailyStats unchanged.
        val density = BacCalculator.ETHANOL_DENSITY_G_PER_ML
        val perMille = 1.0

        // Load data — unbounded so streaks span the user's whole history.
        val stats = drinkRepository.getDailyStats(-1L, -1L, offsetSec, defaultPrice, volumeMl, density, perMille)
        val logged = loggedDayRepository.getAllLoggedDaysOnce()
        // When two logged days share a date, associateBy keeps the last one.
        val loggedMap = logged.associateBy { LocalDate.ofEpochDay(it.date) }

        // Sets of days with/without recorded drinks, parsed with the format of `DailyStatRow.day`;
        // rows that fail to parse are skipped.
        fun parseDay(row: DailyStatRow) = runCatching { LocalDate.parse(row.day, DAY_FMT) }.getOrNull()
        // A row whose total_alcohol is exactly 0.0 lands in statsZeroDrinkDays, not drinkDays; a
        // day with drinks but no alcohol therefore counts as sober.
        val drinkDays = stats.filter { it.total_alcohol > 0.0 }.mapNotNull(::parseDay).toHashSet()
        val statsZeroDrinkDays = stats.filter { it.total_alcohol <= 0.0 }.mapNotNull(::parseDay).toHashSet()

        // Union with loggedDays where bac == 0.0 (explicit user-recorded sober days).
        val loggedZeroDrinkDays = loggedMap.entries
            .filter { it.value.bac == 0.0 }
            .map { it.key }
            .toHashSet()
        // Sober days come from two sources: stats rows without alcohol, and logged days whose bac
        // is exactly 0.0.
        val zeroDrinkDays = loggedZeroDrinkDays + statsZeroDrinkDays

        // First day with any data. Streaks and dots start from this day.
        val firstDrinkDay = drinkDays.minOrNull()
        val firstNoDrinkDay = statsZeroDrinkDays.minOrNull()
        val oldestLoggedDayEpoch = loggedDayRepository.getOldestLoggedDayEpochDay()
        // runCatching turns an epoch day outside LocalDate's range into null instead of an
        // exception.
        val oldestLoggedDay = oldestLoggedDayEpoch?.let { runCatching { LocalDate.ofEpochDay(it) }.getOrNull() }
        // This is null only when there are no stats rows and no logged day; every dot list and
        // streak below is then empty or 0.
        val firstLoggedDay = listOfNotNull(firstDrinkDay, firstNoDrinkDay, oldestLoggedDay).minOrNull()

        // Date-keyed maps used by the per-day rules.
        val alcoholMap = stats
            .mapNotNull { row -> parseDay(row)?.let { it to row.total_alcohol } }
            .toMap()
        val numDrinksMap = stats
            .mapNotNull { row -> parseDay(row)?.let { it to row.num_drinks } }
            .toMap()
        // Only days that cost more than zero are kept, so a missing key means no spending.
        val costMap = stats
            .filter { it.total_cost > 0.0 }
            .mapNotNull { row -> parseDay(row)?.let { it to row.total_cost } }
            .toMap()
        // Only positive BAC values are kept; logged days with bac 0.0 already count as sober
        // through zeroDrinkDays.
        val bacMap = logged
            .filter { it.bac > 0.0 }
            .mapNotNull { loggedDay ->
                runCatching { LocalDate.ofEpochDay(loggedDay.date) to loggedDay.bac }.getOrNull()
            }
            .toMap()

        val drinkDaysPerWeek = drinkDays.groupingBy { it.with(DayOfWeek.MONDAY) }.eachCount()

        // Costs are grouped under the Monday of their week. Example: 5.0 on Tuesday and 7.5 on
        // Friday give 12.5 under that Monday. Only days with a cost above zero are in costMap, so
        // a week with no spending has no key here. atOrBelowLimit treats that week as zero
        // spending.
        val weeklyCostsFromStats = costMap.entries
            .groupBy({ it.key.with(DayOfWeek.MONDAY) }, { it.value })
            .mapValues { (_, costs) -> costs.sum() }

        // Goals from preferences
        val weeklyAlcoholGoalG = prefs.weeklyAlcoholGoalG
        val maxDrinkingDaysPerWeek = prefs.maxDrinkingDaysPerWeek
        val maxDailyBacTarget = prefs.maxDailyBacTarget
        val weeklyBudget = prefs.weeklyBudget
        val maxDailyBac = maxDailyBacTarget.toDouble()

        val bacUnit = prefs.bacUnit
        // with(DayOfWeek.MONDAY) moves within the Monday-based week, so a Sunday maps to the
        // Monday six days earlier. Every weekly figure is keyed by this Monday.
        val weekStartDay = today.with(DayOfWeek.MONDAY)
        // ═══════════════════════════════════════════════════════════════════════════
        // COMPUTATION PHASE: Inputs gathered; now compute each goal state
        // ═══════════════════════════════════════════════════════════════════════════

        // Basic stats for last 7 days
        val dailyDrinks = (0..6).sumOf { daysBack -> numDrinksMap[today.minusDays(daysBack.toLong())] ?: 0 }
        val last7Alcohol = (0..6).sumOf { daysBack -> alcoholMap[today.minusDays(daysBack.toLong())] ?: 0.0 }
        // The divisor is always 7, even when some of the days have no data.
        val avgDailyAlcohol = last7Alcohol / 7.0
        // This covers the current week from Monday through today. weeklySpend below also takes in
        // costs dated later in the same week, because weeklyCostsFromStats groups every day of the
        // week.
        val currentWeekSpend = costMap.filterKeys { it >= weekStartDay && it <= today }.values.sum()

        // Most recent logged BAC
        val lastSessionBac = bacMap.entries.maxByOrNull { it.key }
        val lastBacValue = lastSessionBac?.value ?: 0.0

        // ───────────────────────────────────────────────────────────────────────
        // ALCOHOL challenge
        // ───────────────────────────────────────────────────────────────────────

        val dailyAlcoholTarget = if (weeklyAlcoholGoalG > 0f) (weeklyAlcoholGoalG / 7.0) else Double.MAX_VALUE

        // Rolling average (used for today's progress)
        val alcoholRollingAvg = { d: LocalDate ->
            rollingAvgOnDay(alcoholMap, zeroDrinkDays, drinkDays, unloggedAsSober, d)
        }

        // Alcohol progress: today's rolling average relative to the daily target
        val rollingAvgToday = alcoholRollingAvg(today)
        // Both values are divided by 7, so the ratio equals last7Alcohol / weeklyAlcoholGoalG.
        // Example: 112 g against 98 g gives 1.14. It is 0 when the goal is unset, or when no day
        // in the window counts as logged.
        val alcoholProgress = if (rollingAvgToday != null && weeklyAlcoholGoalG > 0f) {
            (rollingAvgToday / dailyAlcoholTarget).toFloat()
        } else 0f

        // Consecutive days up to today with the rolling average at or below target
        val alcoholCurrentStreak = currentDayStreak(
            loggedStart = firstLoggedDay,
            today = today,
            statusFn = { d ->
                rollingAvgAtOrBelowGoal(dailyAlcoholTarget, alcoholMap, zeroDrinkDays, drinkDays, unloggedAsSober, d)
            },
        )

        val isAlcoholGoalEnabled = weeklyAlcoholGoalG > 0f
        // A disabled goal still counts as on track, because its progress is 0.
        val isAlcoholOnTrack = alcoholProgress <= 1f

        // Compute alcohol challenge state
        val alcoholProgressValueText = Units.Alcohol.format(last7Alcohol, alcoholUnit, standardDrinkSize) + " / " +
            Units.Alcohol.format(weeklyAlcoholGoalG.toDouble(), alcoholUnit, standardDrinkSize)
        val alcoholSubtitle = context.getString(
            R.string.goals_subtitle_alcohol,
            dailyDrinks,
            Units.Alcohol.format(avgDailyAlcohol, alcoholUnit, standardDrinkSize),
        )
        // Checks run from the highest band down. Example: 1.14 is not above 1.2 but is above 1.0,
        // so the at-limit text is chosen; 0.9 gets the nearly-at-limit text; 0.85 or less gets
        // none.
        val alcoholRecommendation: Int? = when {
            alcoholProgress > 1.2f -> R.string.goals_rec_limit_exceeded
            alcoholProgress > 1.0f -> R.string.goals_rec_at_limit
            alcoholProgress > 0.85f -> R.string.goals_rec_nearly_at_limit
            else -> null
        }

        // Each dot holds the 7-day rolling average ending on that day, or -1.0 when the window has
        // no data.
        val alcoholDots = buildDots(
            from = firstLoggedDay,
            to = today,
            valueOf = { d -> dailyAlcoholOrMissing(alcoholMap, zeroDrinkDays, drinkDays, unloggedAsSober, d) },
        )
        // Uses the same predicate and range as alcoholCurrentStreak. The run ending today is
        // therefore at least as long as the current streak.
        val alcoholTopStreaks = topDayStreaks(
            from = firstLoggedDay,
            to = today,
            predicate = { d ->
                rollingAvgAtOrBelowGoal(dailyAlcoholTarget, alcoholMap, zeroDrinkDays, drinkDays, unloggedAsSober, d)
            },
        )

        val alcoholState = ChallengeState(
            type = GoalType.ALCOHOL,
            isConfigured = isAlcoholGoalEnabled,
            isActive = isAlcoholOnTrack,
            currentStreak = alcoholCurrentStreak,
            streakUnitRes = R.string.stats_goals_streak_days,
            progressRatio = alcoholProgress,
            progressLabel = alcoholProgressValueText,
            subtitle = alcoholSubtitle,
            recommendation = alcoholRecommendation,
            dots = alcoholDots,
            weeklyIndicators = null,
            weeklyIndicatorThreshold = dailyAlcoholTarget,
            goalThreshold = dailyAlcoholTarget,
            granularity = GoalGranularity.DAY,
            requiresPlus = false,
            topStreaks = alcoholTopStreaks,
        )
        // Longest streak: length of the top run, or the current streak if there are no runs.
        val alcoholTopMax = alcoholState.topStreaks.maxOfOrNull { it.length } ?: alcoholState.currentStreak
        // topStreaks is sorted longest first and is empty only when no day passed, and then
        // currentStreak is 0 as well.
        val alcoholStateFinal = alcoholState.copy(longestStreak = alcoholTopMax)

        val challenges = mutableListOf<ChallengeState>()
        challenges.add(alcoholStateFinal)

        // ═══════════════════════════════════════════════════════════════════════════
        // DRINKING DAYS challenge
        // ═══════════════════════════════════════════════════════════════════════════

        val dayLimit = if (maxDrinkingDaysPerWeek !in 1..6) 5 else maxDrinkingDaysPerWeek
        // Counts drinking days from Monday through today.
        val daysThisWeek = drinkDays.count { it >= weekStartDay && it <= today }
        // Clamped to 0..1, so going over the limit still shows a full bar; budgetFrac further down
        // is not clamped.
        val daysFrac = (daysThisWeek.toFloat() / dayLimit).coerceIn(0f, 1f)
        // Negative once the week is over the limit. Example: limit 3 with 4 drinking days gives
        // -1.
        val daysRemaining = dayLimit - daysThisWeek
        // The predicate receives the Monday of each week. weekDrinkingDaysWithinLimit counts the
        // current week only up to today and every earlier week through its Sunday.
        val daysCurrentStreak = currentWeekStreak(today, firstLoggedDay) { d ->
            weekDrinkingDaysWithinLimit(weekStartDay, today, drinkDays, dayLimit, d)
        }

        // One entry per Monday, from the first week with data through the current week. The
        // current week is cut at today, the same way the predicate above cuts it.
        val daysPoints = buildMap<LocalDate, Double> {
            val daysFirstWeek = (firstLoggedDay ?: today).with(DayOfWeek.MONDAY)
            val daysLastWeek = today.with(DayOfWeek.MONDAY)
            var wk = daysFirstWeek
            while (!wk.isAfter(daysLastWeek)) {
                val weekEnd = if (wk == daysLastWeek) today else wk.plusDays(6)
                val count = drinkDays.count { it >= wk && it <= weekEnd }
                put(wk, count.toDouble())
                wk = wk.plusWeeks(1)
            }
        }

        val daysProgressLabel = if (dayLimit == 1)
            context.getString(R.string.goals_progresslabel_dd_one, daysThisWeek, dayLimit)
        else
            context.getString(R.string.goals_progresslabel_dd_other, daysThisWeek, dayLimit)

        val daysSubtitle = when {
            daysRemaining > 0 -> if (daysRemaining == 1) context.getString(R.string.goals_subtitle_dd_remaining_one) else context.getString(R.string.goals_subtitle_dd_remaining, daysRemaining)
            daysRemaining == 0 && daysThisWeek <= dayLimit -> context.getString(R.string.goals_subtitle_dd_limit_reached)
            else -> context.getString(R.string.goals_subtitle_dd_over_limit, daysThisWeek - dayLimit)
        }

        // Example with limit 3: 4 days gives the exceeded text, 3 days the last-day text, 2 days
        // the one-day-left text, and fewer days no text.
        val daysRecommendation: Int? = when {
            daysThisWeek > dayLimit -> R.string.goals_rec_days_exceeded
            daysRemaining == 0 -> R.string.goals_rec_last_day_allowed
            daysRemaining == 1 -> R.string.goals_rec_one_day_left
            else -> null
        }

        // Dot values are 1.0 for a drinking day, 0.0 for a sober day or an unlogged day counted as
        // sober, and -1.0 for no data.
        val daysDots = buildDots(
            from = firstLoggedDay,
            to = today,
            valueOf = { d -> dayDrinkingStatus(drinkDays, zeroDrinkDays, unloggedAsSober, d) },
        )
        val daysTopStreaks = topWeekStreaks(
            from = firstLoggedDay,
            to = today,
            predicate = { d -> weekDrinkingDaysWithinLimit(weekStartDay, today, drinkDays, dayLimit, d) },
        )

        // isActive uses dayLimit, so it also applies the fallback of 5 when the goal is unset.
        val daysState = ChallengeState(
            type = GoalType.DRINKING_DAYS,
            isConfigured = maxDrinkingDaysPerWeek in 1..6,
            isActive = daysThisWeek <= dayLimit,
            currentStreak = daysCurrentStreak,
            streakUnitRes = R.string.stats_goals_streak_weeks,
            progressRatio = daysFrac,
            progressLabel = daysProgressLabel,
            subtitle = daysSubtitle,
            recommendation = daysRecommendation,
            dots = daysDots,
            weeklyIndicators = daysPoints,
            weeklyIndicatorThreshold = dayLimit.toDouble(),
            goalThreshold = dayLimit.toDouble(),
            granularity = GoalGranularity.WEEK,
            requiresPlus = false,
            topStreaks = daysTopStreaks,
        )
        val daysTopMax = daysState.topStreaks.maxOfOrNull { it.length } ?: daysState.currentStreak
        val daysStateFinal = daysState.copy(longestStreak = daysTopMax)
        challenges.add(daysStateFinal)

        // ═══════════════════════════════════════════════════════════════════════════
        // BAC challenge
        // ═══════════════════════════════════════════════════════════════════════════

        if (maxDailyBac > 0.0) {
            // Only today's BAC or, failing that, yesterday's counts toward progress. A last
            // session three days ago leaves lastEntry null and the ratio 0.
            val lastEntry = bacMap[today] ?: bacMap[today.minusDays(1)]
            // Example: 0.6 against a target of 0.5 gives 1.2, which selects the exceeded
            // recommendation below.
            val bacFrac = if (lastEntry != null) (lastEntry / maxDailyBac).toFloat() else 0f

            // Consecutive days up to today at or below the BAC target
            val bacCurrentStreak = currentDayStreak(firstLoggedDay, today) { d ->
                dailyBacAtOrBelowTarget(bacMap, maxDailyBac, zeroDrinkDays, unloggedAsSober, d)
            }

            val bacOnTrack = bacFrac <= 1f

            // Shows a dash in place of the current value when neither today nor yesterday has a
            // positive BAC.
            val bacProgressValueText = (
                lastEntry?.let { formatBac(bacUnit, it) } ?: "–"
            ) + " / " + formatBac(bacUnit, maxDailyBac)

            // Reports the most recent session of any age, so it can name a value while the
            // progress label shows a dash.
            val bacSubtitle = if (lastSessionBac != null) {
                context.getString(R.string.goals_subtitle_bac_last_session, formatBac(bacUnit, lastBacValue))
            } else {
                context.getString(R.string.goals_subtitle_bac_no_sessions)
            }

            val bacRecommendation: Int? = when {
                bacFrac > 1.0f -> R.string.goals_rec_limit_exceeded
                bacFrac > 0.85f -> R.string.goals_rec_nearly_at_limit
                else -> null
            }

            // Although named for alcohol, the function gets bacMap here, so each dot holds that
            // day's logged BAC, 0.0 for sober days, or -1.0.
            val bacDots = buildDots(
                from = firstLoggedDay,
                to = today,
                valueOf = { d -> dailyAlcoholOrZero(bacMap, zeroDrinkDays, unloggedAsSober, d) },
            )
            val bacTopStreaks = topDayStreaks(
                from = firstLoggedDay,
                to = today,
                predicate = { d -> dailyBacAtOrBelowTarget(bacMap, maxDailyBac, zeroDrinkDays, unloggedAsSober, d) },
            )

            // requiresPlus is true for BAC and budget and false for alcohol and drinking days.
            val bacState = ChallengeState(
                type = GoalType.BAC,
                isConfigured = true,
                isActive = bacOnTrack,
                currentStreak = bacCurrentStreak,
                streakUnitRes = R.string.stats_goals_streak_days,
                progressRatio = bacFrac,
                progressLabel = bacProgressValueText,
                subtitle = bacSubtitle,
                recommendation = bacRecommendation,
                dots = bacDots,
                weeklyIndicators = null,
                weeklyIndicatorThreshold = maxDailyBac,
                goalThreshold = maxDailyBac,
                granularity = GoalGranularity.DAY,
                requiresPlus = true,
                topStreaks = bacTopStreaks,
            )
            val bacTopMax = bacState.topStreaks.maxOfOrNull { it.length } ?: bacState.currentStreak
            val bacStateFinal = bacState.copy(longestStreak = bacTopMax)
            challenges.add(bacStateFinal)
        }

        // ═══════════════════════════════════════════════════════════════════════════
        // BUDGET challenge (weeks, max-limit)
        // ═══════════════════════════════════════════════════════════════════════════

        val budgetEnabled = weeklyBudget > 0f
        // Reads the bucket for the current Monday and treats a missing key as nothing spent.
        val weeklySpend = weeklyCostsFromStats[weekStartDay] ?: 0.0

        // Not clamped. Example: 60 spent against a budget of 50 gives 1.2.
        val budgetFrac = if (budgetEnabled) (weeklySpend / weeklyBudget).toFloat() else 0f

        // Called with week Mondays, so it checks whole-week totals from weeklyCostsFromStats
        // against the weekly budget.
        val budgetStatus = { d: LocalDate -> atOrBelowLimit(weeklyCostsFromStats, weeklyBudget, d) }
        val budgetCurrentStreak = if (budgetEnabled) {
            currentWeekStreak(
                today,
                firstLoggedDay,
                budgetStatus,
            )
        } else 0

        // Weekly points for the spend history chart.
        val budgetPoints: Map<LocalDate, Double>? = if (budgetEnabled) {
            // Has one entry per Monday from the first week with data through the current one;
            // weeks without spending are filled with 0.0.
            buildMap {
                val firstWeek = (firstLoggedDay ?: today).with(DayOfWeek.MONDAY)
                val lastWeek = today.with(DayOfWeek.MONDAY)
                var w = firstWeek
                while (!w.isAfter(lastWeek)) {
                    put(w, weeklyCostsFromStats[w] ?: 0.0)
                    w = w.plusWeeks(1)
                }
            }
        } else null

        // A disabled budget always counts as on track.
        val budgetOnTrack = !budgetEnabled || budgetFrac <= 1f

        // String.format uses the default locale. Example: 12.5 spent of 50 prints 12.50 and 50.00,
        // each followed by the currency string.
        val budgetProgressValueText = if (budgetEnabled) {
            "%.2f%s / %.2f%s".format(weeklySpend, currency, weeklyBudget.toDouble(), currency)
        } else "–"

        // The remainder uses currentWeekSpend, which stops at today, while the ratio uses
        // weeklySpend for the whole week.
        val budgetSubtitle = if (budgetEnabled) {
            val remaining = (weeklyBudget - currentWeekSpend)
            if (remaining >= 0) {
                context.getString(R.string.goals_subtitle_budget_remaining, "%.2f".format(remaining), currency)
            } else {
                context.getString(R.string.goals_subtitle_budget_over, "%.2f".format(-remaining), currency)
            }
        } else ""

        val budgetRecommendation: Int? = when {
            budgetEnabled && budgetFrac > 1f -> R.string.goals_rec_budget_exceeded
            budgetEnabled && budgetFrac > 0.85f -> R.string.goals_rec_budget_nearly_used
            else -> null
        }

        // Dot values are that day's cost, 0.0 for a day with data but no cost, and -1.0 when there
        // is no data or the budget is off. unloggedAsSober plays no part here.
        val budgetDots = buildDots(
            from = firstLoggedDay,
            to = today,
            valueOf = { d -> dailyBudgetStatus(budgetEnabled, costMap, zeroDrinkDays, drinkDays, d) },
        )
        // Computed even when the budget is off. With a limit of zero or less, only weeks without
        // spending can pass.
        val budgetTopStreaks = topWeekStreaks(
            from = firstLoggedDay,
            to = today,
            predicate = { d -> atOrBelowLimit(weeklyCostsFromStats, weeklyBudget, d) },
        )

        // goalThreshold is the daily share of the weekly budget. Example: 70 per week gives 10.0
        // per day.
        val budgetState = ChallengeState(
            type = GoalType.BUDGET,
            isConfigured = budgetEnabled,
            isActive = budgetOnTrack,
            currentStreak = budgetCurrentStreak,
            streakUnitRes = R.string.stats_goals_streak_weeks,
            progressRatio = budgetFrac,
            progressLabel = budgetProgressValueText,
            subtitle = budgetSubtitle,
            recommendation = budgetRecommendation,
            dots = budgetDots,
            weeklyIndicators = budgetPoints,
            weeklyIndicatorThreshold = weeklyBudget.toDouble(),
            goalThreshold = weeklyBudget / 7.0,
            granularity = GoalGranularity.WEEK,
            requiresPlus = true,
            topStreaks = budgetTopStreaks,
        )
        val budgetTopMax = budgetState.topStreaks.maxOfOrNull { it.length } ?: budgetState.currentStreak
        val budgetStateFinal = budgetState.copy(longestStreak = budgetTopMax)
        challenges.add(budgetStateFinal)

        // ═══════════════════════════════════════════════════════════════════════════
        // Publish all computed challenges
        // ═══════════════════════════════════════════════════════════════════════════
        _challenges.value = challenges
    }

    // ═════════════════════════════════════════════════════════════════════════════
    // HELPERS
    // ═════════════════════════════════════════════════════════════════════════════

    private fun buildDots(
        from: LocalDate?,
        to: LocalDate,
        valueOf: (LocalDate) -> Double,
    ): List<GoalDot> {
        // Emits one dot per day from `from` through `to`, both ends included. The list is empty
        // when `from` is null or falls after `to`.
        if (from == null) return emptyList()
        val dots = mutableListOf<GoalDot>()
        var day: LocalDate = from
        while (!day.isAfter(to)) {
            dots.add(GoalDot(day, valueOf(day)))
            day = day.plusDays(1)
        }
        return dots
    }

    /**
     * Walks back one day at a time from today and stops at the first day whose status is false or
     * null, or when it passes loggedStart. Example: today and yesterday true, the day before null,
     * gives 2.
     */
    private fun currentDayStreak(
        loggedStart: LocalDate?,
        today: LocalDate,
        statusFn: (LocalDate) -> Boolean?,
    ): Int {
        if (loggedStart == null) return 0
        var day = today
        var streak = 0
        while (!day.isBefore(loggedStart)) {
            if (statusFn(day) == true) streak++ else break
            day = day.minusDays(1)
        }
        return streak
    }

    /**
     * Passes each week's Monday to statusFn, walking back from the current week. It stops at the
     * first week that is not true or at the week that holds loggedStart. Example: current and
     * previous week pass and the one before fails, giving 2.
     */
    private fun currentWeekStreak(
        today: LocalDate,
        loggedStart: LocalDate?,
        statusFn: (LocalDate) -> Boolean?,
    ): Int {
        var weekStart = today.with(DayOfWeek.MONDAY)
        var streak = 0
        // The elvis return makes the streak 0 when there is no data at all.
        val stop = loggedStart?.with(DayOfWeek.MONDAY) ?: return 0
        while (!weekStart.isBefore(stop)) {
            if (statusFn(weekStart) == true) streak++ else break
            weekStart = weekStart.minusWeeks(1)
        }
        return streak
    }

    private fun formatBac(unit: String, value: Double): String = Units.Bac.format(value, unit)

    /**
     * Returns whether the 7-day rolling average ending on [date] is ≤ dailyTarget.
     * Returns null if no day within the lookback window qualifies.
     */
    private fun rollingAvgAtOrBelowGoal(
        dailyTarget: Double,
        alcoholMap: Map<LocalDate, Double>,
        zeroDays: Set<LocalDate>,
        drinkDays: Set<LocalDate>,
        unloggedAsSober: Boolean,
        date: LocalDate,
    ): Boolean? {
        // Returns at the first day in the window that counts as logged. The total always covers
        // the seven days ending on date, whichever day qualified. So the result is null only when
        // none of the seven days is logged and unloggedAsSober is false. Example: 70 g across the
        // window gives 10.0, which passes a target of 14.0.
        for (daysBack in 0..6) {
            val checkDate = date.minusDays(daysBack.toLong())
            // Check if this day is explicitly logged (has drinks, 0-logged, or in the consumption map).
            val isExplicitlyLogged = alcoholMap.containsKey(checkDate) || zeroDays.contains(checkDate) ||
                drinkDays.contains(checkDate)

            // Accept this day if it is logged, or if unlogged days count as sober.
            if (!isExplicitlyLogged && !unloggedAsSober) {
                continue // Skip this day and try the next one.
            }

            var total = 0.0
            for (rollingDay in 0..6) {
                val rollingDate = date.minusDays(rollingDay.toLong())
                val consumed = alcoholMap[rollingDate] ?: 0.0
                total += consumed
            }
            val rollingAvg = total / 7.0
            return rollingAvg <= dailyTarget
        }
        return null // No qualifying day in the lookback window.
    }

    /**
     * Rolling 7-day average on [date], or -1.0 when it cannot be computed.
     */
    private fun dailyAlcoholOrMissing(
        alcoholMap: Map<LocalDate, Double>,
        zeroDays: Set<LocalDate>,
        drinkDays: Set<LocalDate>,
        unloggedAsSober: Boolean,
        date: LocalDate,
    ): Double {
        // The -1.0 marks a dot as having no data; a real average is never negative.
        val rolling = rollingAvgOnDay(alcoholMap, zeroDays, drinkDays, unloggedAsSober, date)
        return rolling ?: -1.0  // Sentinel value for missing data.
    }

    /**
     * Returns the 7-day rolling average for a given date, or null if none of the
     * seven days is logged and unlogged days don't count as sober.
     */
    private fun rollingAvgOnDay(
        alcoholMap: Map<LocalDate, Double>,
        zeroDays: Set<LocalDate>,
        drinkDays: Set<LocalDate>,
        unloggedAsSober: Boolean,
        date: LocalDate,
    ): Double? {
        // When unloggedAsSober is true every day qualifies, so this never returns null. Days absent
        // from alcoholMap add 0.0 and the divisor stays 7. Example: 14.0 and 28.0 inside the
        // window give 42.0 / 7 = 6.0.
        val anyLogged = (0..6).any { daysBack ->
            val checkDate = date.minusDays(daysBack.toLong())
            // Because unloggedAsSober is part of the check, any() is true on its first element
            // whenever that flag is set.
            alcoholMap.containsKey(checkDate) || zeroDays.contains(checkDate) ||
                drinkDays.contains(checkDate) || unloggedAsSober
        }
        if (!anyLogged) return null
        var total = 0.0
        for (daysBack in 0..6) {
            val rollingDate = date.minusDays(daysBack.toLong())
            val consumed = alcoholMap[rollingDate] ?: 0.0
            total += consumed
        }
        return total / 7.0
    }

    /**
     * Count drinking days within the calendar week starting at updatePoint
     * (the current week ends at endDate). Returns if the count is within per-week limit.
     */
    private fun weekDrinkingDaysWithinLimit(
        startDate: LocalDate,
        endDate: LocalDate,
        drinkDays: Set<LocalDate>,
        maxDaysPerWeek: Int,
        updatePoint: LocalDate,
    ): Boolean {
        // The upper bound is today when updatePoint is the current week's Monday, and updatePoint
        // plus six days otherwise. Example with limit 2: drinking on Monday, Wednesday and
        // Saturday of a past week gives 3, which fails.
        val count = drinkDays.count { it >= updatePoint && it <= if (updatePoint == startDate) endDate else updatePoint.plusDays(6) }
        return count <= maxDaysPerWeek
    }

    private fun dayDrinkingStatus(
        drinkDays: Set<LocalDate>,
        zeroDays: Set<LocalDate>,
        unloggedAsSober: Boolean,
        date: LocalDate,
    ): Double {
        return when {
            // A drinking day wins over a sober entry for the same date.
            drinkDays.contains(date) -> 1.0
            zeroDays.contains(date) || unloggedAsSober -> 0.0
            else -> -1.0 // No data
        }
    }

    /**
     * Recorded value on a day for the dot fill; 0.0 for sober days, -1.0 when there is no data.
     */
    private fun dailyAlcoholOrZero(
        alcoholMap: Map<LocalDate, Double>,
        zeroDays: Set<LocalDate>,
        unloggedAsSober: Boolean,
        date: LocalDate,
    ): Double {
        // A recorded value wins over a sober entry for the same date.
        val recordedAmount = alcoholMap[date]
        return when {
            recordedAmount != null -> recordedAmount
            zeroDays.contains(date) -> 0.0
            unloggedAsSober -> 0.0
            else -> -1.0 // No data
        }
    }

    private fun dailyBacAtOrBelowTarget(
        bacMap: Map<LocalDate, Double>,
        target: Double,
        zeroDays: Set<LocalDate>,
        unloggedAsSober: Boolean,
        date: LocalDate,
    ): Boolean? {
        // Only the logged BAC and the sober sets decide the result. A day with drinks but no
        // positive logged BAC gives null, and breaks a streak, unless unloggedAsSober is set,
        // which makes it true. Example: BAC 0.4 against a target of 0.5 is true.
        val bac = bacMap[date]
        return when {
            bac != null -> bac <= target
            zeroDays.contains(date) -> true
            unloggedAsSober -> true
            else -> null
        }
    }

    /**
     * The Float limit is widened to Double for the comparison.
     */
    private fun atOrBelowLimit(
        valueMap: Map<LocalDate, Double>,
        limit: Float,
        date: LocalDate,
    ): Boolean {
        // A missing key means nothing was spent, so it is compared as zero.
        return (valueMap[date] ?: 0.0) <= limit
    }

    private fun dailyBudgetStatus(
        budgetEnabled: Boolean,
        costMap: Map<LocalDate, Double>,
        zeroDays: Set<LocalDate>,
        drinkDays: Set<LocalDate>,
        date: LocalDate,
    ): Double {
        return when {
            !budgetEnabled -> -1.0
            // The cost lookup comes first, so a day that cost something shows its amount even if
            // it is also in the sober set.
            costMap[date] != null -> costMap[date]!!
            zeroDays.contains(date) || drinkDays.contains(date) -> 0.0
            else -> -1.0
        }
    }

    /**
     * Streak runner that starts/resets on false and computes runs of "always true" days.
     */
    private fun topDayStreaks(from: LocalDate?, to: LocalDate, topN: Int = 5, predicate: (LocalDate) -> Boolean?): List<StreakEntry> {
        // A run opens on the first day whose predicate is true and closes on the day before the
        // next day that is not true. A run still open at `to` is closed on `to`. Example: true,
        // true, false, true gives runs of 2 and 1. The list is sorted longest first; since the
        // sort is stable, runs of equal length keep date order. Only the first topN are kept.
        if (from == null) return emptyList()
        var day: LocalDate = from
        val streaks = mutableListOf<StreakEntry>()
        var runStart: LocalDate? = null
        while (!day.isAfter(to)) {
            val on = predicate(day) == true
            if (on) {
                if (runStart == null) {
                    runStart = day
                }
                // continue extending the run
            } else {
                if (runStart != null) {
                    val endDate = day.minusDays(1)
                    val len = ChronoUnit.DAYS.between(runStart, endDate).toInt() + 1
                    if (len > 0) streaks.add(StreakEntry(runStart, endDate, len))
                    runStart = null
                }
            }
            day = day.plusDays(1)
        }
        if (runStart != null) {
            val endDate = to
            val len = ChronoUnit.DAYS.between(runStart, endDate).toInt() + 1
            streaks.add(StreakEntry(runStart, endDate, len))
        }
        return streaks.sortedByDescending { it.length }.take(topN)
    }

    /**
     * Works like topDayStreaks over week Mondays. A run's end date is the Monday of its last
     * passing week, and its length counts weeks. Example: weeks 1 to 3 pass and week 4 fails,
     * giving one run of length 3 that ends on week 3's Monday.
     */
    private fun topWeekStreaks(from: LocalDate?, to: LocalDate, topN: Int = 5, predicate: (LocalDate) -> Boolean?): List<StreakEntry> {
        if (from == null) return emptyList()
        val firstWeek = from.with(DayOfWeek.MONDAY)
        val lastWeek = to.with(DayOfWeek.MONDAY)
        var wk = firstWeek
        val streaks = mutableListOf<StreakEntry>()
        var runStart: LocalDate? = null
        while (!wk.isAfter(lastWeek)) {
            val on = predicate(wk) == true
            if (on) {
                if (runStart == null) runStart = wk
            } else {
                if (runStart != null) {
                    val endWeek = wk.minusWeeks(1)
                    val len = ChronoUnit.WEEKS.between(runStart, endWeek).toInt() + 1
                    if (len > 0) streaks.add(StreakEntry(runStart, endWeek, len))
                    runStart = null
                }
            }
            wk = wk.plusWeeks(1)
        }
        if (runStart != null) {
            // A run still open after the current week ends on the current week's Monday.
            val endWeek = lastWeek
            val len = ChronoUnit.WEEKS.between(runStart, endWeek).toInt() + 1
            streaks.add(StreakEntry(runStart, endWeek, len))
        }
        return streaks.sortedByDescending { it.length }.take(topN)
    }
}
