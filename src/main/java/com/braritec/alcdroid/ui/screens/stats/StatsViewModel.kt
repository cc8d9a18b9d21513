/*
 * Computes the stats screen's state from the drink, logged-day and tag repositories plus the
 * preferences, and exports the selected range's drinks as CSV. The view model keeps one StatsState
 * flow. The selection methods update it and call refresh, which cancels any running load and runs
 * compute on the IO dispatcher. compute turns the chosen TimeFrame into a date range and a
 * same-length reference range. From these it derives totals, sober streaks, chart buckets, a
 * moving average, and weekday and tag breakdowns. exportDrinksAsCsv reads the range that the last
 * finished compute stored and writes the file that csvShareIntent later shares, so export has to
 * run before sharing.
 */
package com.braritec.alcdroid.ui.screens.stats

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.db.dao.DailyStatRow
import com.braritec.alcdroid.data.repository.ContextTagRepository
import com.braritec.alcdroid.data.repository.DrinkRepository
import com.braritec.alcdroid.data.repository.LoggedDayRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.data.settings.Units
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** One bar of a breakdown: a weekday or a context tag and its value. */
data class BreakdownEntry(val label: String, val value: Float)

/**
 * The time frames of the stats screen; [id] is what the state and the charts route carry. The
 * frames from [LAST_90_DAYS] on reach back beyond the free history.
 */
enum class TimeFrame(val id: Int, @StringRes val labelRes: Int, @StringRes val comparisonRes: Int?) {
    /**
     * Ids run from 0 to 8 in declaration order. needsPlus compares ids, so renumbering moves its
     * boundary. ALL_TIME has no comparison text, and compute never builds a reference period for
     * it.
     */
    THIS_WEEK(0, R.string.stats_timeframe_this_week, R.string.stats_comparison_vs_prev_week),
    THIS_MONTH(1, R.string.stats_timeframe_this_month, R.string.stats_comparison_vs_same_day_last_month),
    LAST_7_DAYS(2, R.string.stats_timeframe_last_7_days, R.string.stats_comparison_vs_prior_7_days),
    LAST_30_DAYS(3, R.string.stats_timeframe_last_30_days, R.string.stats_comparison_vs_prior_30_days),
    LAST_MONTH(4, R.string.stats_timeframe_last_month, R.string.stats_comparison_vs_month_before),
    LAST_90_DAYS(5, R.string.stats_timeframe_last_90_days, R.string.stats_comparison_vs_prior_90_days),
    LAST_365_DAYS(6, R.string.stats_timeframe_last_365_days, R.string.stats_comparison_vs_prior_year),
    ALL_TIME(7, R.string.stats_timeframe_all_time, null),
    CUSTOM(8, R.string.stats_timeframe_custom, R.string.stats_comparison_prior_period);

    /**
     * True for LAST_90_DAYS, LAST_365_DAYS, ALL_TIME and CUSTOM, which are ids 5 through 8.
     */
    val needsPlus: Boolean get() = id >= LAST_90_DAYS.id

    companion object {
        /**
         * Any id outside 0 to 8 falls back to LAST_30_DAYS instead of failing.
         */
        fun byId(id: Int): TimeFrame = entries.firstOrNull { it.id == id } ?: LAST_30_DAYS
    }
}

@HiltViewModel
class StatsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val drinkRepository: DrinkRepository,
    private val loggedDayRepository: LoggedDayRepository,
    private val contextTagRepository: ContextTagRepository,
    private val prefs: AppPreferences,
) : ViewModel() {

    /**
     * compute returns a whole new state copied from the one it was given, so the flow always holds
     * one consistent snapshot.
     */
    private val _state = MutableStateFlow(StatsState())
    val state: StateFlow<StatsState> = _state.asStateFlow()

    /**
     * Kept so that a newer refresh can cancel an older load before it lands.
     */
    private var loadJob: Job? = null

    init {
        // Loads once on creation, using the default state's selection.
        refresh()
    }

    fun selectTimeFrame(id: Int) {
        // Choosing CUSTOM only opens the picker. The frame changes and reloads only when
        // setCustomRange receives a range, so dismissing the picker keeps the old frame.
        if (TimeFrame.byId(id) == TimeFrame.CUSTOM) {
            _state.update { it.copy(showDatePicker = true) }
            return
        }
        _state.update { it.copy(selectedTimeFrameId = id) }
        refresh()
    }

    /**
     * Only toggles the dialog and starts no reload.
     */
    fun showDatePicker(show: Boolean) = _state.update { it.copy(showDatePicker = show) }

    /** Applies a picked range; a reversed pick is put in order. */
    fun setCustomRange(from: LocalDate, to: LocalDate) {
        // Picking day 10 and then day 3 stores 3 as customFrom and 10 as customTo.
        _state.update {
            it.copy(
                selectedTimeFrameId = TimeFrame.CUSTOM.id,
                customFrom = minOf(from, to),
                customTo = maxOf(from, to),
                showDatePicker = false,
            )
        }
        refresh()
    }

    fun refresh() {
        // Without this cancel, a slow older load could overwrite the result of a newer selection.
        loadJob?.cancel()
        _state.update { it.copy(isLoading = true) }
        loadJob = viewModelScope.launch {
            // compute gets the state as it stands when the block runs, which includes the
            // selection the caller has just set.
            val computed = withContext(Dispatchers.IO) { compute(_state.value) }
            // The picker flag comes from the live state, so a dialog opened or closed during the
            // load stays that way. Every other field comes from the computed result.
            _state.value = computed.copy(showDatePicker = _state.value.showDatePicker)
        }
    }

    /**
     * Midnight of the day in the device's zone, as epoch milliseconds.
     */
    private fun startMs(day: LocalDate): Long = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /** First and last instant of a range of days, each day starting at the user's day-begins time. */
    private fun rangeMillis(from: LocalDate, to: LocalDate): Pair<Long, Long> {
        // With an offset of 14400 s, a single day runs from 04:00 to one millisecond before 04:00
        // the next day.
        val offsetMs = prefs.dayBeginsOffsetSeconds * 1000L
        return (startMs(from) + offsetMs) to (startMs(to.plusDays(1)) + offsetMs - 1)
    }

    private suspend fun compute(current: StatsState): StatsState {
        // Today comes from the preferences' session day, not from LocalDate.now.
        val today = LocalDate.ofEpochDay(prefs.currentSessionEpochDay())
        val volumeUnit = prefs.volumeUnit
        // Every range below is cut from these rows in memory, so the period, the reference, the
        // streaks and the heatmap all share this one query.
        val rows = drinkRepository.getDailyStats(
            -1L, -1L, prefs.dayBeginsOffsetSeconds, prefs.defaultPrice,
            Units.Volume.toMl(volumeUnit), Units.Alcohol.ETHANOL_DENSITY_G_PER_ML, 1.0,
        )
        // Row days are parsed as yyyyMMdd. A row that fails to parse is dropped rather than
        // failing the whole load.
        val byDay: Map<LocalDate, DailyStatRow> = rows.mapNotNull { row ->
            runCatching { LocalDate.parse(row.day, DateTimeFormatter.BASIC_ISO_DATE) to row }.getOrNull()
        }.toMap()
        // Logged peak BAC per day. isSober treats a value of exactly 0.0 as a logged sober day.
        val loggedBac: Map<LocalDate, Double> =
            loggedDayRepository.getAllLoggedDaysOnce().associate { LocalDate.ofEpochDay(it.date) to it.bac }
        // The earliest day with a drink row or a log, or today when there is no data. Streak
        // counting and the reference cutoff never go before it.
        val firstDay = (byDay.keys + loggedBac.keys).minOrNull() ?: today

        val frame = TimeFrame.byId(current.selectedTimeFrameId)
        val (from, to) = when (frame) {
            // Steps back to the locale's first weekday. If today is that weekday, the week starts
            // today.
            TimeFrame.THIS_WEEK -> today.with(TemporalAdjusters.previousOrSame(WeekFields.of(Locale.getDefault()).firstDayOfWeek)) to today
            TimeFrame.THIS_MONTH -> today.withDayOfMonth(1) to today
            TimeFrame.LAST_7_DAYS -> today.minusDays(6) to today
            TimeFrame.LAST_30_DAYS -> today.minusDays(29) to today
            // If today is the 15th, this runs from the 1st of the previous month to that month's
            // last day.
            TimeFrame.LAST_MONTH -> today.minusMonths(1).withDayOfMonth(1) to today.withDayOfMonth(1).minusDays(1)
            TimeFrame.LAST_90_DAYS -> today.minusDays(89) to today
            TimeFrame.LAST_365_DAYS -> today.minusDays(364) to today
            // minOf keeps the start from falling after today.
            TimeFrame.ALL_TIME -> minOf(firstDay, today) to today
            // A missing custom bound falls back to today.
            TimeFrame.CUSTOM -> (current.customFrom ?: today) to (current.customTo ?: today)
        }
        // Inclusive count, so today.minusDays(6) to today gives 7.
        val days = ChronoUnit.DAYS.between(from, to) + 1
        // The reference period is as long as the period and ends the day before it; calendar
        // months compare with the month before.
        val ref: Pair<LocalDate, LocalDate>? = when (frame) {
            TimeFrame.ALL_TIME -> null
            // Compares month-to-date with the same stretch of the previous month. minusMonths
            // clamps a missing day, so the 31st maps to the last day of a shorter month.
            TimeFrame.THIS_MONTH -> from.minusMonths(1) to to.minusMonths(1)
            // The reference is the whole month before the previous month.
            TimeFrame.LAST_MONTH -> from.minusMonths(1) to from.minusDays(1)
            else -> from.minusDays(days) to from.minusDays(1)
        }?.takeIf { it.second >= firstDay }

        // A day without a row counts as zero grams.
        fun alcohol(d: LocalDate) = byDay[d]?.total_alcohol ?: 0.0
        // A sober day needs zero alcohol, plus either a logged BAC of exactly 0 or, when
        // unloggedAsSober is set, a date between firstDay and today.
        fun isSober(d: LocalDate) = alcohol(d) <= 0.0 &&
            (loggedBac[d] == 0.0 || (prefs.unloggedAsSober && d >= firstDay && d <= today))
        // Every day of the period, inclusive. The list is empty if from is after to.
        val periodDays = generateSequence(from) { it.plusDays(1) }.takeWhile { it <= to }.toList()

        var currentStreak = 0
        // Starts at today only if today is sober or has a drink row. Otherwise it starts
        // yesterday, so an unrecorded today does not break the streak. A today with alcohol gives
        // 0.
        var d = if (isSober(today) || byDay.containsKey(today)) today else today.minusDays(1)
        while (d >= firstDay && isSober(d)) { currentStreak++; d = d.minusDays(1) }
        var best = 0
        var run = 0
        // Longest sober run inside the period. Sober, sober, drink, sober gives 2.
        periodDays.forEach { day -> run = if (isSober(day)) run + 1 else 0; best = maxOf(best, run) }

        // Up to 31 days makes daily bars, up to 183 weekly, and anything longer monthly. So
        // LAST_90_DAYS is weekly and LAST_365_DAYS is monthly.
        val granularity = when {
            days <= 31 -> ChartGranularity.DAILY
            days <= 183 -> ChartGranularity.WEEKLY
            else -> ChartGranularity.MONTHLY
        }
        val weekStart = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        // groupBy keeps first-seen order, so the bars stay chronological. The first and last
        // weekly or monthly buckets may cover only part of their week or month.
        val bars = periodDays.groupBy { day ->
            when (granularity) {
                ChartGranularity.DAILY -> day
                ChartGranularity.WEEKLY -> day.with(TemporalAdjusters.previousOrSame(weekStart))
                ChartGranularity.MONTHLY -> day.withDayOfMonth(1)
            }
        }.map { (key, bucket) ->
            val label = when (granularity) {
                // Weekly bars carry the date of their week's start. Month labels omit the year, so
                // two years of ALL_TIME show repeated month names.
                ChartGranularity.DAILY, ChartGranularity.WEEKLY -> "${key.dayOfMonth}.${key.monthValue}."
                ChartGranularity.MONTHLY -> key.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            }
            // Alcohol and cost are summed over the bucket. BAC is the highest logged value, with
            // negatives clamped to 0.
            BarPoint(
                label,
                bucket.sumOf { alcohol(it) }.toFloat(),
                bucket.maxOf { loggedBac[it]?.coerceAtLeast(0.0) ?: 0.0 }.toFloat(),
                bucket.sumOf { byDay[it]?.total_cost ?: 0.0 }.toFloat(),
            )
        }
        // Trailing window of up to seven bars, with its min and max. Bar index 2 averages bars 0
        // to 2 only.
        val movingAvg = bars.indices.map { i ->
            val window = bars.subList(maxOf(0, i - 6), i + 1).map { it.alcoholG }
            MovingAveragePoint(bars[i].label, window.average().toFloat(), window.min(), window.max())
        }

        // Rotates the Monday-first enum to start at the locale's first weekday. A Sunday start
        // (ordinal 6) gives Sunday, then Monday to Saturday.
        val weekdays = DayOfWeek.entries.let { all -> all.drop(weekStart.ordinal) + all.take(weekStart.ordinal) }
        fun dowLabel(dow: DayOfWeek) = dow.getDisplayName(TextStyle.SHORT, Locale.getDefault())
        val dowAlcohol = weekdays.map { dow ->
            val ofDow = periodDays.filter { it.dayOfWeek == dow }
            // Mean grams over every occurrence of that weekday in the period. Drink-free days
            // count as zero.
            BreakdownEntry(dowLabel(dow), if (ofDow.isEmpty()) 0f else (ofDow.sumOf { alcohol(it) } / ofDow.size).toFloat())
        }
        val dowBac = weekdays.map { dow ->
            val peaks = periodDays.filter { it.dayOfWeek == dow }.mapNotNull { loggedBac[it] }.filter { it > 0.0 }
            BreakdownEntry(dowLabel(dow), if (peaks.isEmpty()) 0f else peaks.average().toFloat())
        }

        // These bounds feed both queries below and are stored in the state, where the CSV export
        // reads them.
        val (fromMs, toMs) = rangeMillis(from, to)
        val tags = contextTagRepository.getAllTagsOnce().associate { it.id to it.label }
        val toMl = Units.Volume.toMl(volumeUnit)
        val tagGrams = mutableMapOf<String, Double>()
        // Grams are volume times the unit's ml factor, times percent / 100, times ethanol density.
        // 500 ml at 5% is 25 ml of ethanol before the density.
        drinkRepository.getDrinksInRangeOnce(fromMs, toMs).forEach { drink ->
            val grams = drink.volume * toMl * drink.percent / 100.0 * Units.Alcohol.ETHANOL_DENSITY_G_PER_ML
            // Each tag gets the drink's full grams, so tag totals can add up to more than the
            // total alcohol. Unparseable or unknown tag ids are skipped.
            drink.contextTags.split(",").mapNotNull { it.trim().toLongOrNull()?.let(tags::get) }.forEach {
                tagGrams[it] = (tagGrams[it] ?: 0.0) + grams
            }
        }

        // The reference label is empty whenever no reference period survived.
        val period = periodStats(from, to, byDay, loggedBac)
        return current.copy(
            isLoading = false,
            periodLabel = context.getString(frame.labelRes),
            refPeriodLabel = if (ref != null && frame.comparisonRes != null) context.getString(frame.comparisonRes) else "",
            fromMillis = fromMs,
            toMillis = toMs,
            displayFrom = from,
            displayTo = to,
            period = period,
            refPeriod = ref?.let { periodStats(it.first, it.second, byDay, loggedBac) },
            barSeries = bars,
            barGranularity = granularity,
            movingAvgSeries = movingAvg,
            bacTrendSeries = bars,
            hasBacData = bars.any { it.peakBac > 0f },
            currentSoberStreak = currentStreak,
            bestSoberStreakInPeriod = best,
            soberDaysThisPeriod = periodDays.count { isSober(it) },
            dayOfWeekAlcohol = dowAlcohol,
            dayOfWeekBac = dowBac,
            contextTagBreakdown = tagGrams.entries.sortedByDescending { it.value }.map { BreakdownEntry(it.key, it.value.toFloat()) },
            favoriteDrinks = drinkRepository.getFavoriteDrinks(fromMs, toMs),
            weeklyBudget = prefs.weeklyBudget,
            weeklyGoalG = prefs.weeklyAlcoholGoalG,
            hasCostData = period.totalCost > 0.0,
            alcoholUnit = prefs.alcoholUnit,
            standardDrinkSizeG = prefs.standardDrinkSize,
            bacUnit = prefs.bacUnit,
            bacGoal = prefs.maxDailyBacTarget.toDouble(),
            heatmapData = byDay.mapValues { it.value.total_alcohol.toFloat() },
        )
    }

    /** Totals of the days from [from] to [to]. */
    private fun periodStats(
        from: LocalDate,
        to: LocalDate,
        byDay: Map<LocalDate, DailyStatRow>,
        loggedBac: Map<LocalDate, Double>,
    ): PeriodStats {
        // Both ends of the range are inclusive, here and below.
        val inRange = byDay.filterKeys { it in from..to }
        val drinking = inRange.filterValues { it.total_alcohol > 0.0 }
        val total = inRange.values.sumOf { it.total_alcohol }
        // avgAlcoholPerDay divides by the full span, so 140 g over 7 days is 20 g a day even if
        // only two of those days had drinks.
        val days = (ChronoUnit.DAYS.between(from, to) + 1).toInt()
        val peaks = loggedBac.filterKeys { it in from..to }.values.filter { it > 0.0 }
        // Null when nothing was drunk, which gives 0 g and an empty label. soberLoggedDays counts
        // days logged at BAC 0 that have no alcohol.
        val peakDay = drinking.maxByOrNull { it.value.total_alcohol }
        return PeriodStats(
            totalDrinks = inRange.values.sumOf { it.num_drinks },
            totalAlcoholG = total,
            totalCost = inRange.values.sumOf { it.total_cost },
            drinkingDays = drinking.size,
            soberLoggedDays = loggedBac.count { (day, bac) -> day in from..to && bac == 0.0 && day !in drinking },
            totalDaysInRange = days,
            avgAlcoholPerDay = total / days,
            avgAlcoholPerDrinkingDay = if (drinking.isEmpty()) 0.0 else total / drinking.size,
            avgPeakBac = if (peaks.isEmpty()) 0f else peaks.average().toFloat(),
            peakDayAlcohol = peakDay?.value?.total_alcohol ?: 0.0,
            peakDayLabel = peakDay?.key?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)) ?: "",
        )
    }

    /**
     * The drinks of the selected range as CSV, one line per drink after the header, oldest first.
     * A copy is kept in the cache so that [csvShareIntent] can hand it on.
     */
    suspend fun exportDrinksAsCsv(): String = withContext(Dispatchers.IO) {
        // Uses the range from the last finished compute, so an export during a reload still covers
        // the previous range.
        val s = _state.value
        val unit = prefs.volumeUnit
        val toMl = Units.Volume.toMl(unit)
        val timeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        fun time(ms: Long) = Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).format(timeFormat)
        // Wraps the text in quotes and doubles inner quotes, so names or tag lists containing
        // commas stay one field.
        fun quote(text: String) = "\"" + text.replace("\"", "\"\"") + "\""
        val tags = contextTagRepository.getAllTagsOnce().associate { it.id to it.label }
        val csv = buildString {
            append("start,end,name,volume,unit,percent,alcohol_g,kcal,cost,context_tags\n")
            // Sorted by start time, so the rows run oldest first whatever order the repository
            // returns.
            drinkRepository.getDrinksInRangeOnce(s.fromMillis, s.toMillis).sortedBy { it.startTime }.forEach { d ->
                val tagLabels = d.contextTags.split(",").mapNotNull { it.trim().toLongOrNull()?.let(tags::get) }
                // Locale.US keeps a dot as the decimal separator in alcohol_g. Negative kcal or
                // cost become empty fields, and unit is the current preference.
                append(
                    listOf(
                        time(d.startTime), time(d.endTime), quote(d.name), d.volume.toString(), unit,
                        d.percent.toString(),
                        "%.1f".format(Locale.US, d.volume * toMl * d.percent / 100.0 * Units.Alcohol.ETHANOL_DENSITY_G_PER_ML),
                        if (d.kcal >= 0) d.kcal.toString() else "", if (d.cost >= 0) d.cost.toString() else "",
                        quote(tagLabels.joinToString(", ")),
                    ).joinToString(","),
                )
                append('\n')
            }
        }
        // Overwrites any earlier export from the same date. The text is also returned to the
        // caller.
        csvFile().writeText(csv)
        csv
    }

    /**
     * The name includes today's date, so csvShareIntent finds the export only on the date it was
     * written.
     */
    private fun csvFile() = File(context.cacheDir, "alcotrack_export_${LocalDate.now()}.csv")

    /** A chooser that shares the last exported CSV through the app's FileProvider. */
    fun csvShareIntent(): Intent {
        // The authority must match the app's declared FileProvider. getUriForFile throws if the
        // cache path is not configured for it.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", csvFile())
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/csv")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The read grant lets the chosen app open the URI. The chooser has no title.
        return Intent.createChooser(send, null)
    }
}
