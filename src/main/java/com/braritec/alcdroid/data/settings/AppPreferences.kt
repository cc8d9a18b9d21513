/*
 * Exposes one private SharedPreferences file as typed Kotlin properties. Each getter reads a
 * single key and falls back to a default, and each setter writes through the core-ktx edit block.
 * One listener, registered at construction, bumps the counter in changes on every key write, so
 * observers can re-read whatever they need. observeThemeMode offers a flow for the theme key
 * alone. The goal setters also stamp a shared last-changed time, and the hydration counters track
 * a per-day count keyed to the session day derived from dayBegins.
 */
package com.braritec.alcdroid.data.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt hands out one instance, so every caller shares the same listener and change counter.
 */
@Singleton
class AppPreferences @Inject constructor(@ApplicationContext context: Context) {
    companion object {
        /**
         * Holds an "HH:mm" string that dayBeginsOffsetSeconds parses. The trailing underscore is
         * part of the stored key, so changing it would orphan saved values.
         */
        const val KEY_DAY_BEGINS = "dayBegins_"
        const val KEY_WARNING = "warning"
        const val KEY_NOTIFICATION = "notification"
        const val KEY_SD_SIZE = "sdSize"
        const val KEY_UNITS_VOLUME = "units.volume"
        const val KEY_UNITS_BAC = "units.bac"
        const val KEY_UNITS_ALCOHOL = "units.alcohol"
        const val KEY_UNITS_HEIGHT = "units.height"
        const val KEY_UNITS_WEIGHT = "units.weight"
        const val KEY_UNITS_ENERGY = "units.energy"
        const val KEY_UNITS_CURRENCY = "units.currency"
        const val KEY_WEIGHT = "weight"
        const val KEY_AGE = "age"
        const val KEY_HEIGHT = "height"
        const val KEY_GENDER = "gender"
        const val KEY_START_PAGE = "startPage"
        const val KEY_LEGAL_LIMIT = "legalLimit"
        const val KEY_CONSUMPTION_GOAL = "consumptionGoal"
        const val KEY_SHOW_NOTIFICATION_WIDGET = "showNotificationWidget"
        const val KEY_SHOW_FACTS = "showFacts"
        const val KEY_METABOLISM_RATE = "metabolismRate"
        const val KEY_VISIBLE_PAGES = "visiblePages"
        const val KEY_AUTOMATIC_BACKUPS = "automaticBackups"
        const val KEY_AUTOMATIC_BACKUPS_STORAGE_LOCATION = "automaticBackups.storageLocation"
        const val KEY_DEFAULT_PRICE = "defaultPrice"
        const val KEY_THEME = "theme"
        const val KEY_TIME_FORMAT = "display.timeFormat"
        const val KEY_PRESETS_SORT_STRATEGY = "presets.sortStrategy"
        const val KEY_UNLOGGED_AS_SOBER = "stats.unloggedAsSober"
        const val KEY_ACHIEVEMENTS_MODE = "achievementsMode"
        const val KEY_MAX_DAILY_BAC_TARGET = "goals.maxDailyBacTarget"
        const val KEY_MAX_DRINKING_DAYS_WEEK = "goals.maxDrinkingDaysWeek"
        const val KEY_WEEKLY_BUDGET = "goals.weeklyBudget"
        const val KEY_GOALS_LAST_CHANGED_AT = "goals.lastChangedAt"
        const val KEY_WIDGET_SHOW_PEAK = "widget.showPeak"
        const val KEY_WIDGET_SHOW_SOBER_TIME = "widget.showSoberTime"
        const val KEY_WIDGET_SHOW_DRINK_COUNT = "widget.showDrinkCount"
        const val KEY_WIDGET_SHOW_ALCOHOL = "widget.showAlcohol"
        const val KEY_WIDGET_SHOW_DOTS = "widget.showDots"

        /**
         * The RGB and the alpha of the widget background live under separate keys; only the alpha
         * setter clamps its value.
         */
        const val KEY_WIDGET_BG_RGB = "widget.bgRgb"
        const val KEY_WIDGET_BG_ALPHA = "widget.bgAlpha"
        const val KEY_WIDGET_SOBER_METRIC_IS_SOBER_DAYS = "widget.soberMetricIsSoberDays"

        const val KEY_HYDRATION_LAST_ALCOHOL_BUCKET = "hydration.lastAlcoholBucket"
        const val KEY_HYDRATION_LAST_ALCOHOL_BUCKET_DAY_EPOCH = "hydration.lastAlcoholBucketDayEpoch"

        const val KEY_HYDRATION_LOG_COUNT = "hydration.logCount"
        const val KEY_HYDRATION_LOG_DAY_EPOCH = "hydration.logDayEpoch"
        const val KEY_HYDRATION_LOG_DAY_COUNT = "hydration.logDayCount"
        const val KEY_HYDRATION_LAST_LOGGED_AT = "hydration.lastLoggedAt"

        const val KEY_HAS_CUSTOMIZED_BAC_EFFECTS = "achievements.hasCustomizedBacEffects"

        const val KEY_HAS_CUSTOMIZED_CONTEXT_TAGS = "achievements.hasCustomizedContextTags"

        /**
         * is24HourClock and getTimeFormatter compare against these values; any other stored string
         * falls through to the system setting.
         */
        const val TIME_FORMAT_12H = "12h"
        const val TIME_FORMAT_24H = "24h"
        const val TIME_FORMAT_SYSTEM = "system"
        const val KEY_HYDRATION_ALCOHOL_STEP_G = "hydration.alcoholStepG"

        const val DEFAULT_DAY_BEGINS = "08:00"
        const val DEFAULT_WARNING = 15
        const val DEFAULT_NOTIFICATION = "yesNoIcon"
        const val DEFAULT_SD_SIZE = 10
        const val DEFAULT_WEIGHT_KG = 75
        const val DEFAULT_HEIGHT_CM = 175
        const val DEFAULT_HEIGHT_CM_FEMALE = 165
        const val DEFAULT_AGE = 24
        const val DEFAULT_GENDER = "m"
        /**
         * Legal limit, metabolism rate and default price are stored as strings and parsed on read,
         * so their defaults are strings too.
         */
        const val DEFAULT_LEGAL_LIMIT = "0.5"
        const val DEFAULT_CONSUMPTION_GOAL = 10
        const val DEFAULT_METABOLISM_RATE = "0.15"
        const val DEFAULT_DEFAULT_PRICE = "0.00"
        const val DEFAULT_PRESET_SORT = "percent"
        const val DEFAULT_ACHIEVEMENTS_MODE = "normal"
        const val DEFAULT_MAX_DRINKING_DAYS_WEEK = 5
        const val DEFAULT_WEEKLY_BUDGET = 0f
        const val DEFAULT_DRINK_FREE_STREAK_GOAL = 2
        const val KEY_DRINK_FREE_STREAK_GOAL = "goals.drinkFreeStreakDays"
        /**
         * A stored target of zero or less turns off the warning in warnAtBac.
         */
        const val DEFAULT_MAX_DAILY_BAC_TARGET = 0.8f
        const val DEFAULT_WEEKLY_ALCOHOL_GOAL = 140f
        const val KEY_WEEKLY_ALCOHOL_GOAL = "goals.weeklyAlcoholG"

    }

    /**
     * The file name is the same one the androidx PreferenceManager uses for its default file, so
     * preference screens built on that default read and write these keys.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    /**
     * Only ever incremented, so every write yields a new value. StateFlow drops equal values and
     * conflates fast updates, so a collector sees the latest count but may skip intermediate ones.
     */
    private val _changes = MutableStateFlow(0)
    val changes: StateFlow<Int> = _changes.asStateFlow()
    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly; a lambda passed
     * inline could be collected and stop firing. It ignores the key, so every key change counts,
     * hydration counters included.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
        notifyChange()
    }

    /**
     * Registered once for the whole lifetime of the singleton and never unregistered.
     */
    init {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * One call per changed key, so an edit that writes two keys raises the counter by two.
     */
    private fun notifyChange() {
        _changes.value += 1
    }

    var dayBegins: String
        get() = prefs.getString(KEY_DAY_BEGINS, DEFAULT_DAY_BEGINS) ?: DEFAULT_DAY_BEGINS
        set(v) { prefs.edit { putString(KEY_DAY_BEGINS, v) } }

    // "HH:mm" day start converted to seconds after midnight
    val dayBeginsOffsetSeconds: Long
        get() {
            // A missing or non-numeric part becomes 0. For example "08:30" gives [8, 30], "7"
            // gives [7] with minutes 0, and "abc" gives [0]. The result is not range-checked, so
            // "25:00" yields 90000.
            val parts = dayBegins.split(":").map { it.toIntOrNull() ?: 0 }
            val h = parts.getOrElse(0) { 0 }
            val m = parts.getOrElse(1) { 0 }
            // The Long literals widen h and m before multiplying. For "08:30": 8*3600 + 30*60 =
            // 30600.
            return (h * 3600L) + (m * 60L)
        }

    // Epoch day of the drinking session, where a day starts at the configured day-begin time
    fun currentSessionEpochDay(nowMs: Long = System.currentTimeMillis()): Long {
        // Shifts the instant back by the day-begin offset before taking the local date. With a day
        // start of 08:00, a time of 03:00 on Tuesday becomes 19:00 on Monday and returns Monday's
        // epoch day.
        val offsetMs = dayBeginsOffsetSeconds * 1000L
        return java.time.Instant.ofEpochMilli(nowMs - offsetMs)
            .atZone(java.time.ZoneId.systemDefault())
            .toLocalDate()
            .toEpochDay()
    }

    var warning: Int
        get() = prefs.getInt(KEY_WARNING, DEFAULT_WARNING)
        set(v) { prefs.edit { putInt(KEY_WARNING, v) } }

    var notificationStyle: String
        get() = prefs.getString(KEY_NOTIFICATION, DEFAULT_NOTIFICATION) ?: DEFAULT_NOTIFICATION
        set(v) { prefs.edit { putString(KEY_NOTIFICATION, v) } }

    var standardDrinkSize: Int
        get() = prefs.getInt(KEY_SD_SIZE, DEFAULT_SD_SIZE)
        set(v) { prefs.edit { putInt(KEY_SD_SIZE, v) } }

    var volumeUnit: String
        get() = prefs.getString(KEY_UNITS_VOLUME, "ml") ?: "ml"
        set(v) { prefs.edit { putString(KEY_UNITS_VOLUME, v) } }

    var bacUnit: String
        get() = prefs.getString(KEY_UNITS_BAC, "‰") ?: "‰"
        set(v) { prefs.edit { putString(KEY_UNITS_BAC, v) } }

    var alcoholUnit: String
        get() = prefs.getString(KEY_UNITS_ALCOHOL, "g") ?: "g"
        set(v) { prefs.edit { putString(KEY_UNITS_ALCOHOL, v) } }

    var heightUnit: String
        get() = prefs.getString(KEY_UNITS_HEIGHT, "cm") ?: "cm"
        set(v) { prefs.edit { putString(KEY_UNITS_HEIGHT, v) } }

    var weightUnit: String
        get() = prefs.getString(KEY_UNITS_WEIGHT, "kg") ?: "kg"
        set(v) { prefs.edit { putString(KEY_UNITS_WEIGHT, v) } }

    var energyUnit: String
        get() = prefs.getString(KEY_UNITS_ENERGY, "kCal") ?: "kCal"
        set(v) { prefs.edit { putString(KEY_UNITS_ENERGY, v) } }

    /**
     * An empty string is returned when no currency was ever chosen.
     */
    var currencyUnit: String
        get() = prefs.getString(KEY_UNITS_CURRENCY, "") ?: ""
        set(v) { prefs.edit { putString(KEY_UNITS_CURRENCY, v) } }

    var weight: Int
        get() = prefs.getInt(KEY_WEIGHT, DEFAULT_WEIGHT_KG)
        set(v) { prefs.edit { putInt(KEY_WEIGHT, v) } }

    var age: Int
        get() = prefs.getInt(KEY_AGE, DEFAULT_AGE)
        set(v) { prefs.edit { putInt(KEY_AGE, v) } }

    var height: Int
        get() = prefs.getInt(KEY_HEIGHT, DEFAULT_HEIGHT_CM)
        set(v) { prefs.edit { putInt(KEY_HEIGHT, v) } }

    var gender: String
        get() = prefs.getString(KEY_GENDER, DEFAULT_GENDER) ?: DEFAULT_GENDER
        set(v) { prefs.edit { putString(KEY_GENDER, v) } }

    var startPage: String
        get() = prefs.getString(KEY_START_PAGE, "") ?: ""
        set(v) { prefs.edit { putString(KEY_START_PAGE, v) } }

    /**
     * Written with Double.toString, which always uses a dot. The getter also accepts a comma, so
     * "0,5" reads as 0.5. Text that still fails to parse falls back to 0.5.
     */
    var legalLimit: Double
        get() {
            val s = (prefs.getString(KEY_LEGAL_LIMIT, DEFAULT_LEGAL_LIMIT) ?: DEFAULT_LEGAL_LIMIT).replace(',', '.')
            return s.toDoubleOrNull() ?: DEFAULT_LEGAL_LIMIT.toDouble()
        }
        set(v) { prefs.edit { putString(KEY_LEGAL_LIMIT, v.toString()) } }

    var consumptionGoal: Int
        get() = prefs.getInt(KEY_CONSUMPTION_GOAL, DEFAULT_CONSUMPTION_GOAL)
        set(v) { prefs.edit { putInt(KEY_CONSUMPTION_GOAL, v) } }

    /**
     * Parsed the same way as legalLimit. An unparseable value yields 0.15.
     */
    var metabolismRate: Double
        get() {
            val s = (prefs.getString(KEY_METABOLISM_RATE, DEFAULT_METABOLISM_RATE) ?: DEFAULT_METABOLISM_RATE).replace(',', '.')
            return s.toDoubleOrNull() ?: DEFAULT_METABOLISM_RATE.toDouble()
        }
        set(v) { prefs.edit { putString(KEY_METABOLISM_RATE, v.toString()) } }

    var defaultPrice: Double
        get() {
            val s = (prefs.getString(KEY_DEFAULT_PRICE, DEFAULT_DEFAULT_PRICE) ?: DEFAULT_DEFAULT_PRICE).replace(',', '.')
            // Falls back to 0.0 directly, the same value as DEFAULT_DEFAULT_PRICE.
            return s.toDoubleOrNull() ?: 0.0
        }
        set(v) { prefs.edit { putString(KEY_DEFAULT_PRICE, v.toString()) } }

    /**
     * Android documents that the set returned by getStringSet must not be modified, so callers
     * should copy it before changing it.
     */
    var visiblePages: Set<String>
        get() = prefs.getStringSet(KEY_VISIBLE_PAGES, emptySet()) ?: emptySet()
        set(v) { prefs.edit { putStringSet(KEY_VISIBLE_PAGES, v) } }

    /**
     * These keys are written inline instead of through companion constants. Renaming a literal
     * loses its stored value.
     */
    var hideWarningUntil: Long
        get() = prefs.getLong("hideWarningUntil", 0L)
        set(v) { prefs.edit { putLong("hideWarningUntil", v) } }

    var lastVersionNumber: Int
        get() = prefs.getInt("lastVersionNumber", 0)
        set(v) { prefs.edit { putInt("lastVersionNumber", v) } }

    /**
     * -1 means the key has never been written, which is distinct from any count a caller stores.
     */
    var startCount: Int
        get() = prefs.getInt("startCount", -1)
        set(v) { prefs.edit { putInt("startCount", v) } }

    var firstVersionNumber: Int
        get() = prefs.getInt("firstVersionNumber", -1)
        set(v) { prefs.edit { putInt("firstVersionNumber", v) } }

    var lastAppLaunch: Long
        get() = prefs.getLong("lastAppLaunch", -1L)
        set(v) { prefs.edit { putLong("lastAppLaunch", v) } }

    var lastSoberTime: Long
        get() = prefs.getLong("lastSoberTime", -1L)
        set(v) { prefs.edit { putLong("lastSoberTime", v) } }

    /**
     * The stored key name differs from the property name. Only the property can be renamed without
     * losing data.
     */
    var selectedStatsTimeFrame: Int
        get() = prefs.getInt("selectedStatsActivityTimeFrame", 2)
        set(v) { prefs.edit { putInt("selectedStatsActivityTimeFrame", v) } }

    var selectedSidebarStats: Int
        get() = prefs.getInt("selectedSidebarStats", 2)
        set(v) { prefs.edit { putInt("selectedSidebarStats", v) } }

    var selectedDay: Long
        get() = prefs.getLong("selectedDay", -1L)
        set(v) { prefs.edit { putLong("selectedDay", v) } }

    var disclaimerShown: Boolean
        get() = prefs.getBoolean("disclaimerShown", false)
        set(v) { prefs.edit { putBoolean("disclaimerShown", v) } }

    var tutorialShown: Boolean
        get() = prefs.getBoolean("tutorialShown", false)
        set(v) { prefs.edit { putBoolean("tutorialShown", v) } }

    /**
     * The "_v2" suffix belongs to the key. Changing it makes the flag read false again on existing
     * installs.
     */
    var migrationDone: Boolean
        get() = prefs.getBoolean("migrationDone_v2", false)
        set(v) { prefs.edit { putBoolean("migrationDone_v2", v) } }

    var remindersSeedingDone: Boolean
        get() = prefs.getBoolean("remindersSeedingDone_v1", false)
        set(v) { prefs.edit { putBoolean("remindersSeedingDone_v1", v) } }

    var importAlcoDroidShown: Boolean
        get() = prefs.getBoolean("importAlcoDroidShown", false)
        set(v) { prefs.edit { putBoolean("importAlcoDroidShown", v) } }

    var drawerGoalsExpanded: Boolean
        get() = prefs.getBoolean("drawer.goalsExpanded", true)
        set(v) { prefs.edit { putBoolean("drawer.goalsExpanded", v) } }

    var automaticBackupsEnabled: Boolean
        get() = prefs.getBoolean(KEY_AUTOMATIC_BACKUPS, false)
        set(v) { prefs.edit { putBoolean(KEY_AUTOMATIC_BACKUPS, v) } }

    var automaticBackupsStorageLocation: String
        get() = prefs.getString(KEY_AUTOMATIC_BACKUPS_STORAGE_LOCATION, "") ?: ""
        set(v) {
            prefs.edit { putString(KEY_AUTOMATIC_BACKUPS_STORAGE_LOCATION, v) }
        }

    var lastAutomaticBackupTime: Long
        get() = prefs.getLong("lastAutomaticBackup", -1L)
        set(v) { prefs.edit { putLong("lastAutomaticBackup", v) } }

    var showFunContent: Boolean
        get() = prefs.getBoolean("showFunContent", true)
        set(v) { prefs.edit { putBoolean("showFunContent", v) } }

    var showFacts: Boolean
        get() = prefs.getBoolean(KEY_SHOW_FACTS, true)
        set(v) { prefs.edit { putBoolean(KEY_SHOW_FACTS, v) } }

    var showNotificationWidget: Boolean
        get() = prefs.getBoolean(KEY_SHOW_NOTIFICATION_WIDGET, true)
        set(v) { prefs.edit { putBoolean(KEY_SHOW_NOTIFICATION_WIDGET, v) } }

    var showDrinkDetails: Boolean
        get() = prefs.getBoolean("showDrinkDetails", false)
        set(v) { prefs.edit { putBoolean("showDrinkDetails", v) } }

    var presetSortStrategy: String
        get() = prefs.getString(KEY_PRESETS_SORT_STRATEGY, DEFAULT_PRESET_SORT) ?: DEFAULT_PRESET_SORT
        set(v) { prefs.edit { putString(KEY_PRESETS_SORT_STRATEGY, v) } }

    var unloggedAsSober: Boolean
        get() = prefs.getBoolean(KEY_UNLOGGED_AS_SOBER, false)
        set(v) { prefs.edit { putBoolean(KEY_UNLOGGED_AS_SOBER, v) } }

    var achievementsEnabled: Boolean
        get() = prefs.getBoolean("achievementsEnabled", true)
        set(v) { prefs.edit { putBoolean("achievementsEnabled", v) } }

    var achievementsMode: String
        get() = prefs.getString(KEY_ACHIEVEMENTS_MODE, DEFAULT_ACHIEVEMENTS_MODE) ?: DEFAULT_ACHIEVEMENTS_MODE
        set(v) { prefs.edit { putString(KEY_ACHIEVEMENTS_MODE, v) } }

    /**
     * The value and the goals timestamp go into one edit, so they are applied together. The
     * listener then fires once per key, and the counter rises by two.
     */
    var maxDrinkingDaysPerWeek: Int
        get() = prefs.getInt(KEY_MAX_DRINKING_DAYS_WEEK, DEFAULT_MAX_DRINKING_DAYS_WEEK)
        set(v) {
            prefs.edit {
                putInt(KEY_MAX_DRINKING_DAYS_WEEK, v)
                putLong(KEY_GOALS_LAST_CHANGED_AT, System.currentTimeMillis())
            }
        }

    var weeklyBudget: Float
        get() = prefs.getFloat(KEY_WEEKLY_BUDGET, DEFAULT_WEEKLY_BUDGET)
        set(v) {
            prefs.edit {
                putFloat(KEY_WEEKLY_BUDGET, v)
                putLong(KEY_GOALS_LAST_CHANGED_AT, System.currentTimeMillis())
            }
        }

    /**
     * Stamped only by the five goal setters that write in this class: drinking days, budget, daily
     * BAC target, streak days and weekly alcohol. consumptionGoal does not stamp it. The value is
     * 0 until one of them runs.
     */
    val goalsLastChangedAt: Long get() = prefs.getLong(KEY_GOALS_LAST_CHANGED_AT, 0L)


    var timeFormatOverride: String
        get() = prefs.getString(KEY_TIME_FORMAT, TIME_FORMAT_SYSTEM) ?: TIME_FORMAT_SYSTEM
        set(v) { prefs.edit { putString(KEY_TIME_FORMAT, v) } }

    /**
     * An explicit 12h or 24h choice wins; anything else defers to the device setting for the given
     * context.
     */
    fun is24HourClock(context: Context): Boolean {
        return when (timeFormatOverride) {
            TIME_FORMAT_24H -> true
            TIME_FORMAT_12H -> false
            else -> android.text.format.DateFormat.is24HourFormat(context)
        }
    }

    /**
     * Builds a new formatter on each call, so callers never share one SimpleDateFormat instance,
     * which is not thread-safe.
     */
    fun getTimeFormatter(context: Context): DateFormat {
        return when (timeFormatOverride) {
            TIME_FORMAT_24H -> SimpleDateFormat("HH:mm", Locale.getDefault())
            TIME_FORMAT_12H -> SimpleDateFormat("h:mm a", Locale.getDefault())
            else -> android.text.format.DateFormat.getTimeFormat(context)
        }
    }

    var themeMode: ThemeMode
        get() {
            val value = prefs.getString(KEY_THEME, ThemeMode.SYSTEM.value) ?: ThemeMode.SYSTEM.value
            return ThemeMode.fromValue(value)
        }
        set(themeMode) {
            prefs.edit { putString(KEY_THEME, themeMode.value) }
        }

    /**
     * Registers before sending the current value, so a theme write between the two still arrives
     * as a second emission. A clear() on newer Android reports a null key, which does not match
     * KEY_THEME and emits nothing.
     */
    fun observeThemeMode(): Flow<ThemeMode> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY_THEME) {
                trySend(themeMode)
            }
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        trySend(themeMode)
        // Suspends until the collector cancels, then removes this flow's own listener. Each
        // collection registers a separate one.
        awaitClose {
            prefs.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    /**
     * A positive target is widened from Float, so the default 0.8f becomes about
     * 0.800000011920929. A target of 0 or less returns Double.MAX_VALUE, so a comparison of the
     * form bac >= warnAtBac() is never true.
     */
    fun warnAtBac(): Double {
        val t = maxDailyBacTarget.toDouble()
        return if (t > 0.0) t else Double.MAX_VALUE
    }

    var maxDailyBacTarget: Float
        get() = prefs.getFloat(KEY_MAX_DAILY_BAC_TARGET, DEFAULT_MAX_DAILY_BAC_TARGET)
        set(v) {
            prefs.edit {
                putFloat(KEY_MAX_DAILY_BAC_TARGET, v)
                putLong(KEY_GOALS_LAST_CHANGED_AT, System.currentTimeMillis())
            }
        }

    var drinkFreeStreakGoalDays: Int
        get() = prefs.getInt(KEY_DRINK_FREE_STREAK_GOAL, DEFAULT_DRINK_FREE_STREAK_GOAL)
        set(v) {
            prefs.edit {
                putInt(KEY_DRINK_FREE_STREAK_GOAL, v)
                putLong(KEY_GOALS_LAST_CHANGED_AT, System.currentTimeMillis())
            }
        }

    var weeklyAlcoholGoalG: Float
        get() = prefs.getFloat(KEY_WEEKLY_ALCOHOL_GOAL, DEFAULT_WEEKLY_ALCOHOL_GOAL)
        set(v) {
            prefs.edit {
                putFloat(KEY_WEEKLY_ALCOHOL_GOAL, v)
                putLong(KEY_GOALS_LAST_CHANGED_AT, System.currentTimeMillis())
            }
        }

    /**
     * Writes made through this handle still reach the listener and bump changes, but they skip the
     * clamping and goal timestamps that the setters apply.
     */
    val rawPreferences: SharedPreferences get() = prefs


    var widgetShowPeak: Boolean
        get() = prefs.getBoolean(KEY_WIDGET_SHOW_PEAK, true)
        set(v) { prefs.edit { putBoolean(KEY_WIDGET_SHOW_PEAK, v) } }

    var widgetShowSoberTime: Boolean
        get() = prefs.getBoolean(KEY_WIDGET_SHOW_SOBER_TIME, true)
        set(v) { prefs.edit { putBoolean(KEY_WIDGET_SHOW_SOBER_TIME, v) } }

    var widgetShowDrinkCount: Boolean
        get() = prefs.getBoolean(KEY_WIDGET_SHOW_DRINK_COUNT, true)
        set(v) { prefs.edit { putBoolean(KEY_WIDGET_SHOW_DRINK_COUNT, v) } }

    var widgetShowAlcohol: Boolean
        get() = prefs.getBoolean(KEY_WIDGET_SHOW_ALCOHOL, true)
        set(v) { prefs.edit { putBoolean(KEY_WIDGET_SHOW_ALCOHOL, v) } }

    var widgetShowDots: Boolean
        get() = prefs.getBoolean(KEY_WIDGET_SHOW_DOTS, true)
        set(v) { prefs.edit { putBoolean(KEY_WIDGET_SHOW_DOTS, v) } }

    var widgetSoberMetricIsSoberDays: Boolean
        get() = prefs.getBoolean(KEY_WIDGET_SOBER_METRIC_IS_SOBER_DAYS, true)
        set(v) { prefs.edit { putBoolean(KEY_WIDGET_SOBER_METRIC_IS_SOBER_DAYS, v) } }


    /**
     * Holds only the 24 RGB bits; the default's top byte is zero. The alpha comes from
     * widgetBgAlpha.
     */
    var widgetBgRgb: Int
        get() = prefs.getInt(KEY_WIDGET_BG_RGB, 0x1C1C1E)
        set(rgb) { prefs.edit { putInt(KEY_WIDGET_BG_RGB, rgb) } }

    /**
     * Clamped on write, so 300 is stored as 255 and -5 as 0. It defaults to fully opaque.
     */
    var widgetBgAlpha: Int
        get() = prefs.getInt(KEY_WIDGET_BG_ALPHA, 255)
        set(alpha) { prefs.edit { putInt(KEY_WIDGET_BG_ALPHA, alpha.coerceIn(0, 255)) } }

    /**
     * Negative values are stored as 0.
     */
    var hydrationLastAlcoholBucket: Int
        get() = prefs.getInt(KEY_HYDRATION_LAST_ALCOHOL_BUCKET, 0)
        set(v) {
            prefs.edit { putInt(KEY_HYDRATION_LAST_ALCOHOL_BUCKET, v.coerceAtLeast(0)) }
        }

    /**
     * -1 means no bucket day has been recorded yet.
     */
    var hydrationLastAlcoholBucketDayEpoch: Long
        get() = prefs.getLong(KEY_HYDRATION_LAST_ALCOHOL_BUCKET_DAY_EPOCH, -1L)
        set(v) {
            prefs.edit { putLong(KEY_HYDRATION_LAST_ALCOHOL_BUCKET_DAY_EPOCH, v) }
        }

    /**
     * A running total across all days. Only decrementHydrationLogCountForDay lowers it, and only
     * for the stored day.
     */
    val hydrationLogCount: Int
        get() = prefs.getInt(KEY_HYDRATION_LOG_COUNT, 0)

    /**
     * Only the most recent day's count is kept. Asking for any other day returns 0 even if logs
     * existed then. Long.MIN_VALUE as the fallback means no real epoch day matches before the
     * first write.
     */
    fun getHydrationLogCountForDay(epochDay: Long): Int {
        val storedDay = prefs.getLong(KEY_HYDRATION_LOG_DAY_EPOCH, Long.MIN_VALUE)
        return if (storedDay == epochDay) {
            prefs.getInt(KEY_HYDRATION_LOG_DAY_COUNT, 0)
        } else {
            0
        }
    }

    /**
     * Uses the session day, so with day start 08:00 a drink logged at 02:00 counts toward the
     * previous day.
     */
    fun incrementHydrationLogCount() {
        incrementHydrationLogCountForDay(currentSessionEpochDay())
    }

    fun incrementHydrationLogCountForDay(epochDay: Long) {
        // The getters inside the block read committed values, not the pending edits. For example,
        // with a stored day of 19000 and a count of 3, a call for day 19000 writes 4, while a call
        // for day 19001 moves the slot to 19001 with a count of 1. The total and the last-logged
        // time update in both cases.
        prefs.edit {
            val storedDay = prefs.getLong(KEY_HYDRATION_LOG_DAY_EPOCH, Long.MIN_VALUE)
            val currentDayCount = if (storedDay == epochDay) {
                prefs.getInt(KEY_HYDRATION_LOG_DAY_COUNT, 0)
            } else {
                0
            }
            putLong(KEY_HYDRATION_LOG_DAY_EPOCH, epochDay)
            putInt(KEY_HYDRATION_LOG_DAY_COUNT, currentDayCount + 1)
            putInt(KEY_HYDRATION_LOG_COUNT, prefs.getInt(KEY_HYDRATION_LOG_COUNT, 0) + 1)
            putLong(KEY_HYDRATION_LAST_LOGGED_AT, System.currentTimeMillis())
        }
    }

    /**
     * Acts only when epochDay is the stored day; for any other day neither the day count nor the
     * total changes. Both counts stop at 0, and the last-logged time is left untouched.
     */
    fun decrementHydrationLogCountForDay(epochDay: Long) {
        prefs.edit {
            val storedDay = prefs.getLong(KEY_HYDRATION_LOG_DAY_EPOCH, Long.MIN_VALUE)
            if (storedDay == epochDay) {
                val currentDayCount = prefs.getInt(KEY_HYDRATION_LOG_DAY_COUNT, 0)
                putInt(KEY_HYDRATION_LOG_DAY_COUNT, (currentDayCount - 1).coerceAtLeast(0))
                val currentCount = prefs.getInt(KEY_HYDRATION_LOG_COUNT, 0)
                putInt(KEY_HYDRATION_LOG_COUNT, (currentCount - 1).coerceAtLeast(0))
            }
        }
    }

    /**
     * 0 until the first increment stamps it.
     */
    val hydrationLastLoggedAt: Long
        get() = prefs.getLong(KEY_HYDRATION_LAST_LOGGED_AT, 0L)

    /**
     * Defaults to 0. Negative values are stored as 0.
     */
    var hydrationReminderAlcoholStepG: Float
        get() = prefs.getFloat(KEY_HYDRATION_ALCOHOL_STEP_G, 0f)
        set(v) {
            prefs.edit { putFloat(KEY_HYDRATION_ALCOHOL_STEP_G, v.coerceAtLeast(0f)) }
        }

    /**
     * A one-way flag: this class only ever sets it to true.
     */
    fun hasCustomizedBacEffects(): Boolean {
        return prefs.getBoolean(KEY_HAS_CUSTOMIZED_BAC_EFFECTS, false)
    }

    fun markBacEffectsCustomized() {
        prefs.edit { putBoolean(KEY_HAS_CUSTOMIZED_BAC_EFFECTS, true) }
    }

    /**
     * Like the BAC-effects flag, it is only ever set to true by markContextTagsCustomized.
     */
    fun hasCustomizedContextTags(): Boolean {
        return prefs.getBoolean(KEY_HAS_CUSTOMIZED_CONTEXT_TAGS, false)
    }

    fun markContextTagsCustomized() {
        prefs.edit { putBoolean(KEY_HAS_CUSTOMIZED_CONTEXT_TAGS, true) }
    }
}
