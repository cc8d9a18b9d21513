/*
 * Builds the BAC home-screen widget's data and passes it to Glance through each widget's own
 * preferences. computeWidgetState gathers drinks, the BAC curve, logged days and settings from
 * Hilt singletons into a WidgetState. writeWidgetState saves that state, plus any chart bitmap as
 * a PNG file, into the widget's Glance state. readWidgetState rebuilds a WidgetState from those
 * preferences during composition. provideGlance and refreshAll both compute and then write before
 * drawing or updating, so composition reads the values just stored, and the PREF_ keys are the
 * contract between writer and reader.
 */
package com.braritec.alcdroid.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.currentState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.braritec.alcdroid.data.db.entity.LoggedDayEntity
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.time.LocalDate

class BacWidget : GlanceAppWidget() {

    /**
     * Glance lays out the content for each of these five sizes and shows the one that best fits
     * the space the launcher gives.
     */
    override val sizeMode = SizeMode.Responsive(
        setOf(SIZE_S, SIZE_M, SIZE_MH, SIZE_LW, SIZE_L),
    )

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // State is computed and stored before provideContent so that readWidgetState in the
        // composition sees this fresh snapshot rather than one from an earlier run; dark is passed
        // as false.
        val rendered = computeWidgetState(context, false)
        writeWidgetState(context, id, rendered)
        provideContent {
            WidgetContent(
                readWidgetState(),
            )
        }
    }

    companion object {
        /**
         * Recompute and push the current BAC state to all placed widget instances.
         */
        suspend fun refreshAll(context: Context) {
            val manager = GlanceAppWidgetManager(context)
            val ids = manager.getGlanceIds(BacWidget::class.java)
            // State is kept per GlanceId, so each placed instance gets its own compute and write,
            // and update then recomposes it from the stored preferences; with no widgets placed
            // the loop does nothing.
            ids.forEach { id ->
                val rendered = computeWidgetState(context, false)
                writeWidgetState(context, id, rendered)
                BacWidget().update(context, id)
            }
        }
    }
}

/** Responsive size buckets: small, medium, medium-high, large-wide and large. */
val SIZE_S = DpSize(110.dp, 40.dp)
val SIZE_M = DpSize(180.dp, 40.dp)
val SIZE_MH = DpSize(180.dp, 110.dp)
val SIZE_LW = DpSize(250.dp, 40.dp)
val SIZE_L = DpSize(250.dp, 110.dp)

/** Number of days in the dot row. */
private const val RECENT_DAYS = 14

/**
 * These names are the stored identifiers in each widget's preferences; renaming one makes
 * readWidgetState miss the old value and fall back to the WidgetState default until the next
 * write.
 */
val PREF_BAC = doublePreferencesKey("bac")
val PREF_IS_RISING = booleanPreferencesKey("isRising")
val PREF_NEXT_PEAK = doublePreferencesKey("nextPeak")
val PREF_NEXT_PEAK_TIME = longPreferencesKey("nextPeakTime")
val PREF_SOBER_AT = longPreferencesKey("soberAt")
val PREF_DRINK_COUNT = intPreferencesKey("drinkCount")
val PREF_SOBER_DAYS = intPreferencesKey("soberDays")
val PREF_RECENT_DAYS = stringPreferencesKey("recentDays")
val PREF_LEGAL_LIMIT = doublePreferencesKey("legalLimit")
val PREF_DARK = booleanPreferencesKey("dark")
val PREF_IS_PLUS_USER = booleanPreferencesKey("isPlusUser")
val PREF_BAC_UNIT = stringPreferencesKey("bacUnit")
val PREF_WIDGET_BG_ARGB = intPreferencesKey("bgArgb")
val PREF_WIDGET_BG_RGB = intPreferencesKey("bgRgb")
val PREF_WIDGET_SHOW_DOTS = booleanPreferencesKey("showDots")
val PREF_TODAY_UNLOGGED = booleanPreferencesKey("todayUnlogged")
val PREF_TOTAL_ALCOHOL_G = doublePreferencesKey("totalAlcoholG")
val PREF_ALCOHOL_UNIT = stringPreferencesKey("alcoholUnit")
val PREF_SD_SIZE = intPreferencesKey("sdSize")
val PREF_DAYS_WITHIN_LIMIT = intPreferencesKey("daysWithinLimit")
val PREF_SHOW_PEAK = booleanPreferencesKey("showPeak")
val PREF_SHOW_SOBER_TIME = booleanPreferencesKey("showSoberTime")
val PREF_SHOW_DRINK_COUNT_WIDGET = booleanPreferencesKey("showDrinkCount")
val PREF_SHOW_ALCOHOL = booleanPreferencesKey("showAlcohol")
val PREF_SOBER_METRIC_IS_SOBER_DAYS = booleanPreferencesKey("soberMetricIsSoberDays")
val PREF_CHART_PATH = stringPreferencesKey("chartPath")

/**
 * Builds the widget state of the current session day from the app's data: BAC now, the next peak
 * still ahead, sober time, the day's drinks and alcohol, the last [RECENT_DAYS] days as dot
 * categories (1 sober … 5 far above the legal limit, 0 no data) and the sober/within-limit streaks.
 */
suspend fun computeWidgetState(context: Context, dark: Boolean): WidgetState {
    // Hilt does not construct widget code, so singletons are fetched through the entry point from
    // the application component.
    val entryPoint = EntryPointAccessors.fromApplication(context.applicationContext, BacWidgetEntryPoint::class.java)
    val prefs = entryPoint.prefs()
    val bacUseCase = entryPoint.bacUseCase()
    // today is the current session day taken from preferences, not necessarily the calendar date,
    // and its window bounds the drinks counted.
    val today = LocalDate.ofEpochDay(prefs.currentSessionEpochDay())
    val (from, until) = bacUseCase.dayWindow(today)
    val drinks = entryPoint.drinkRepository().getDrinksInRangeOnce(from, until)
    val result = bacUseCase.calculate(today)
    val now = System.currentTimeMillis()
    val bac = bacUseCase.bacCalculator.getBacAt(result.bacCurve, now).coerceAtLeast(0.0)
    // The next peak is the highest future curve point above the current BAC: with bac 0.3 and
    // future points 0.5 and 0.4 it picks 0.5 and its time; with none it is null, so isRising is
    // false.
    val nextPeak = result.bacCurve.entries.filter { it.key > now && it.value > bac }.maxByOrNull { it.value }
    val legalLimit = prefs.legalLimit
    val days = entryPoint.loggedDayRepository().getAllLoggedDaysOnce().associateBy { it.date }
    // Today counts as unlogged only when it has neither drinks in its window nor a logged-day row.
    val todayUnlogged = drinks.isEmpty() && days[today.toEpochDay()] == null
    val unloggedAsSober = prefs.unloggedAsSober
    // Streaks never look further back than the oldest logged day, or than today when nothing is
    // logged.
    val oldest = days.keys.minOrNull() ?: today.toEpochDay()
    // A streak counts back from today (from yesterday while today is still open) and ends at the
    // first day that misses the rule; unlogged days pass only with "unlogged counts as sober".
    fun streak(rule: (LoggedDayEntity) -> Boolean): Int {
        // Example: today unlogged, yesterday bac 0.0, the day before 0.3 gives a sober streak of 1
        // starting from yesterday.
        var day = today.toEpochDay() - if (todayUnlogged) 1 else 0
        var count = 0
        while (day >= oldest) {
            val logged = days[day]
            if (if (logged == null) !unloggedAsSober else !rule(logged)) break
            count++
            day--
        }
        return count
    }
    // The list runs oldest first: index 0 is 13 days back and the last entry is today.
    val recentDays = (RECENT_DAYS - 1 downTo 0).map { back ->
        val bacOfDay = days[today.toEpochDay() - back]?.bac
        when {
            // A missing or negative BAC becomes 1 only for past days when unlogged days count as
            // sober; today stays 0.
            bacOfDay == null || bacOfDay < 0.0 -> if (unloggedAsSober && back > 0) 1 else 0
            bacOfDay == 0.0 -> 1
            // With a legal limit of 0.5, a day at 0.2 gives 2, 0.4 gives 3, 0.8 gives 4 and 1.2
            // gives 5.
            bacOfDay < legalLimit / 2 -> 2
            bacOfDay <= legalLimit -> 3
            bacOfDay <= legalLimit * 2 -> 4
            else -> 5
        }
    }
    // bgArgb is 0 when alpha is 0, otherwise alpha in the top byte over the colour: alpha 128 with
    // rgb 0x202020 gives 0x80202020.
    val bgAlpha = prefs.widgetBgAlpha
    // Masking keeps only the low 24 colour bits, so any alpha bits in the stored colour are
    // dropped.
    val bgRgb = prefs.widgetBgRgb and 0xFFFFFF
    // A missing peak or sober time is stored as -1 so it fits the non-null preference types.
    return WidgetState(
        bac = bac,
        isRising = nextPeak != null,
        nextPeak = nextPeak?.value ?: -1.0,
        nextPeakTimeMs = nextPeak?.key ?: -1L,
        soberAtMs = result.soberAtMs ?: -1L,
        drinkCount = drinks.size,
        soberDays = streak { it.bac == 0.0 },
        recentDays = recentDays,
        legalLimit = legalLimit,
        dark = dark,
        isPlusUser = entryPoint.purchaseRepository().hasCachedPlusEntitlement(),
        bacUnit = prefs.bacUnit,
        bgArgb = if (bgAlpha == 0) 0 else (bgAlpha shl 24) or bgRgb,
        bgRgb = bgRgb,
        showDots = prefs.widgetShowDots,
        todayUnlogged = todayUnlogged,
        totalAlcoholG = result.totalAlcohol,
        alcoholUnit = prefs.alcoholUnit,
        sdSize = prefs.standardDrinkSize,
        daysWithinLimit = streak { it.bac <= legalLimit },
        showPeak = prefs.widgetShowPeak,
        showSoberTime = prefs.widgetShowSoberTime,
        showDrinkCount = prefs.widgetShowDrinkCount,
        showAlcohol = prefs.widgetShowAlcohol,
        soberMetricIsSoberDays = prefs.widgetSoberMetricIsSoberDays,
    )
}

/**
 * Stores [state] in the Glance state of widget [id]; a chart bitmap goes to
 * `filesDir/widget_chart_<appWidgetId>.png`, the name the receivers delete.
 */
suspend fun writeWidgetState(context: Context, id: GlanceId, state: WidgetState) {
    // Only a non-null bitmap produces a file; otherwise the path is null and the writer removes
    // any stored path.
    val chartPath = state.chartBitmap?.let { bitmap ->
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
        val file = File(context.filesDir, "widget_chart_$appWidgetId.png")
        // use closes the stream even if compression throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file.path
    }
    // The update reads the widget's current preferences and stores whatever the lambda returns.
    updateAppWidgetState(context, PreferencesGlanceStateDefinition, id) {
        WriteWidgetStateLambda(state, chartPath).invoke(it)
    }
}

/** Reads the state [writeWidgetState] stored for the widget being composed. */
@Composable
fun readWidgetState(): WidgetState {
    // currentState returns the Glance preferences of the instance being composed.
    val p = currentState<Preferences>()
    // Each missing key falls back to the matching field of a default WidgetState.
    val d = WidgetState()
    // recentDays is split from the comma-joined string, with non-integer parts dropped; the chart
    // is decoded from its file on every read and is null when no path is stored.
    return WidgetState(
        bac = p[PREF_BAC] ?: d.bac,
        isRising = p[PREF_IS_RISING] ?: d.isRising,
        nextPeak = p[PREF_NEXT_PEAK] ?: d.nextPeak,
        nextPeakTimeMs = p[PREF_NEXT_PEAK_TIME] ?: d.nextPeakTimeMs,
        soberAtMs = p[PREF_SOBER_AT] ?: d.soberAtMs,
        drinkCount = p[PREF_DRINK_COUNT] ?: d.drinkCount,
        soberDays = p[PREF_SOBER_DAYS] ?: d.soberDays,
        recentDays = p[PREF_RECENT_DAYS]?.split(",")?.mapNotNull { it.toIntOrNull() } ?: d.recentDays,
        legalLimit = p[PREF_LEGAL_LIMIT] ?: d.legalLimit,
        chartBitmap = p[PREF_CHART_PATH]?.let { BitmapFactory.decodeFile(it) },
        dark = p[PREF_DARK] ?: d.dark,
        isPlusUser = p[PREF_IS_PLUS_USER] ?: d.isPlusUser,
        bacUnit = p[PREF_BAC_UNIT] ?: d.bacUnit,
        bgArgb = p[PREF_WIDGET_BG_ARGB] ?: d.bgArgb,
        bgRgb = p[PREF_WIDGET_BG_RGB] ?: d.bgRgb,
        showDots = p[PREF_WIDGET_SHOW_DOTS] ?: d.showDots,
        todayUnlogged = p[PREF_TODAY_UNLOGGED] ?: d.todayUnlogged,
        totalAlcoholG = p[PREF_TOTAL_ALCOHOL_G] ?: d.totalAlcoholG,
        alcoholUnit = p[PREF_ALCOHOL_UNIT] ?: d.alcoholUnit,
        sdSize = p[PREF_SD_SIZE] ?: d.sdSize,
        daysWithinLimit = p[PREF_DAYS_WITHIN_LIMIT] ?: d.daysWithinLimit,
        showPeak = p[PREF_SHOW_PEAK] ?: d.showPeak,
        showSoberTime = p[PREF_SHOW_SOBER_TIME] ?: d.showSoberTime,
        showDrinkCount = p[PREF_SHOW_DRINK_COUNT_WIDGET] ?: d.showDrinkCount,
        showAlcohol = p[PREF_SHOW_ALCOHOL] ?: d.showAlcohol,
        soberMetricIsSoberDays = p[PREF_SOBER_METRIC_IS_SOBER_DAYS] ?: d.soberMetricIsSoberDays,
    )
}
