/*
 * Holds the settings screen state and writes each user change to AppPreferences. The state starts
 * from loadState() and is rebuilt from preferences whenever prefs.changes emits. Between rebuilds,
 * each setter stores the value and then patches the matching field with copy(). Setters that
 * change BAC inputs also schedule PeakBacRecalcWorker, and many refresh both home-screen widget
 * classes in viewModelScope. Unit switches for height and weight convert the stored number, and
 * volume switches can rescale saved drinks and presets through the repositories.
 */
package com.braritec.alcdroid.ui.screens.settings

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braritec.alcdroid.data.ads.AdsManager
import com.braritec.alcdroid.data.repository.DrinkRepository
import com.braritec.alcdroid.data.repository.LoggedDayRepository
import com.braritec.alcdroid.data.repository.PresetRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.data.settings.ThemeMode
import com.braritec.alcdroid.data.settings.Units
import com.braritec.alcdroid.monetization.PurchaseRepository
import com.braritec.alcdroid.widget.BacWidget
import com.braritec.alcdroid.widget.DarkBacWidget
import com.braritec.alcdroid.work.NotificationChannels
import com.braritec.alcdroid.work.PeakBacRecalcWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Injected by Hilt. The context is the application context, so it is used for preference reads,
 * worker scheduling and widget refreshes, and not for starting screens.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val prefs: AppPreferences,
    private val drinkRepository: DrinkRepository,
    private val loggedDayRepository: LoggedDayRepository,
    private val adsManager: AdsManager,
    private val purchaseRepository: PurchaseRepository,
    private val presetRepository: PresetRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Seeded on construction so the screen has full values before any preference change arrives;
     * loadState only reads prefs and context, which are already set at this point.
     */
    private val _state = MutableStateFlow(loadState())
    val state = _state.asStateFlow()
    /**
     * Passed through from the purchase repository unchanged.
     */
    val isPlusUser = purchaseRepository.isPlusUser

    /**
     * Reloads every field on each emission, including changes made outside this class, and this
     * also re-runs the OS notification check.
     */
    init {
        viewModelScope.launch {
            prefs.changes.collect {
                _state.value = loadState()
            }
        }
    }

    /**
     * Needs all three checks: app notifications on, POST_NOTIFICATIONS granted on API 33 and
     * above, and the BAC channel present with importance above NONE. A channel that has not been
     * created yet counts as disabled.
     */
    private fun isNotificationWidgetEnabledByOs(context: Context): Boolean {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) return false
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = manager.getNotificationChannel(NotificationChannels.BAC_NOTIFICATION_CHANNEL) ?: return false
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    /**
     * Doubles are formatted with Locale.ROOT so the text always uses a dot. Example: a metabolism
     * rate of 0.15 gives "0.15" and a legal limit of 0.5 gives "0.5". The hydration step is stored
     * as a Float and truncated to Int here.
     */
    private fun loadState() = SettingsState(
        height = prefs.height,
        weight = prefs.weight,
        age = prefs.age,
        gender = prefs.gender,
        dayBegins = prefs.dayBegins,
        metabolismRate = "%.2f".format(Locale.ROOT, prefs.metabolismRate),
        defaultPrice = "%.2f".format(Locale.ROOT, prefs.defaultPrice),
        legalLimit = "%.1f".format(Locale.ROOT, prefs.legalLimit),
        themeMode = prefs.themeMode,
        notificationWidgetEnabled = isNotificationWidgetEnabledByOs(context),
        showFunContent = prefs.showFunContent,
        heightUnit = prefs.heightUnit,
        weightUnit = prefs.weightUnit,
        volumeUnit = prefs.volumeUnit,
        bacUnit = prefs.bacUnit,
        energyUnit = prefs.energyUnit,
        alcoholUnit = prefs.alcoholUnit,
        currencyUnit = prefs.currencyUnit,
        standardDrinkSize = prefs.standardDrinkSize,
        achievementsEnabled = prefs.achievementsEnabled,
        hydrationAlcoholStepG = prefs.hydrationReminderAlcoholStepG.toInt(),
        timeFormatOverride = prefs.timeFormatOverride,
        unloggedAsSober = prefs.unloggedAsSober,
        widgetBgRgb = prefs.widgetBgRgb,
        widgetBgAlpha = prefs.widgetBgAlpha,
        widgetShowDots = prefs.widgetShowDots,
        widgetShowPeak = prefs.widgetShowPeak,
        widgetShowSoberTime = prefs.widgetShowSoberTime,
        widgetShowDrinkCount = prefs.widgetShowDrinkCount,
        widgetShowAlcohol = prefs.widgetShowAlcohol,
        widgetSoberMetricIsSoberDays = prefs.widgetSoberMetricIsSoberDays,
        weeklyAlcoholGoalG = prefs.weeklyAlcoholGoalG,
        weeklyBudget = prefs.weeklyBudget,
        maxDrinkingDaysPerWeek = prefs.maxDrinkingDaysPerWeek,
        maxDailyBacTarget = prefs.maxDailyBacTarget,
    )

    /**
     * Height, weight, age and gender all follow the same order: store, patch state, schedule the
     * peak recalculation, then refresh both widget variants off the caller's thread.
     */
    fun setHeight(v: Int) {
        prefs.height = v
        _state.value = _state.value.copy(height = v)
        PeakBacRecalcWorker.schedule(context)
        viewModelScope.launch { BacWidget.refreshAll(context); DarkBacWidget.refreshAll(context) }
    }

    fun setWeight(v: Int) {
        prefs.weight = v
        _state.value = _state.value.copy(weight = v)
        PeakBacRecalcWorker.schedule(context)
        viewModelScope.launch { BacWidget.refreshAll(context); DarkBacWidget.refreshAll(context) }
    }

    fun setAge(v: Int) {
        prefs.age = v
        _state.value = _state.value.copy(age = v)
        PeakBacRecalcWorker.schedule(context)
        viewModelScope.launch { BacWidget.refreshAll(context); DarkBacWidget.refreshAll(context) }
    }

    fun setGender(v: String) {
        prefs.gender = v
        _state.value = _state.value.copy(gender = v)
        PeakBacRecalcWorker.schedule(context)
        viewModelScope.launch { BacWidget.refreshAll(context); DarkBacWidget.refreshAll(context) }
    }

    /**
     * Only reschedules the peak recalculation; widgets are not refreshed here.
     */
    fun setDayBegins(v: String) {
        prefs.dayBegins = v
        _state.value = _state.value.copy(dayBegins = v)
        PeakBacRecalcWorker.schedule(context)
    }

    /**
     * Commas become dots, so "0,15" parses as 0.15. Unparseable text returns before anything is
     * stored. The state keeps the typed text until a later loadState formats it.
     */
    fun setMetabolismRate(v: String) {
        prefs.metabolismRate = v.replace(',', '.').toDoubleOrNull() ?: return
        _state.value = _state.value.copy(metabolismRate = v)
        PeakBacRecalcWorker.schedule(context)
        viewModelScope.launch { BacWidget.refreshAll(context); DarkBacWidget.refreshAll(context) }
    }

    /**
     * Uses the same comma-tolerant parse and early return as the metabolism rate, but triggers no
     * recalculation or widget refresh.
     */
    fun setDefaultPrice(v: String) {
        prefs.defaultPrice = v.replace(',', '.').toDoubleOrNull() ?: return
        _state.value = _state.value.copy(defaultPrice = v)
    }

    fun setWeeklyAlcoholGoalG(v: Float) {
        prefs.weeklyAlcoholGoalG = v
        _state.value = _state.value.copy(weeklyAlcoholGoalG = v)
    }

    fun setWeeklyBudget(v: Float) {
        // Negative budgets are clamped to 0 in both the preference and the state so the two stay
        // equal.
        prefs.weeklyBudget = v.coerceAtLeast(0f)
        _state.value = _state.value.copy(weeklyBudget = v.coerceAtLeast(0f))
    }

    fun setMaxDrinkingDaysPerWeek(v: Int) {
        prefs.maxDrinkingDaysPerWeek = v
        _state.value = _state.value.copy(maxDrinkingDaysPerWeek = v)
    }

    fun setHydrationAlcoholStepG(v: Int) {
        // Clamped at 0 and stored as a Float, while the state keeps the Int form.
        prefs.hydrationReminderAlcoholStepG = v.coerceAtLeast(0).toFloat()
        _state.value = _state.value.copy(hydrationAlcoholStepG = v.coerceAtLeast(0))
    }

    /**
     * Input such as "0,8" is stored as 0.8; invalid text leaves both the preference and the state
     * untouched.
     */
    fun setLegalLimit(v: String) {
        prefs.legalLimit = v.replace(',', '.').toDoubleOrNull() ?: return
        _state.value = _state.value.copy(legalLimit = v)
    }

    /**
     * Also writes prefs.warning. Example: a target of 0.5 stores a warning of 5.
     */
    fun setMaxDailyBacTarget(v: Float) {
        prefs.maxDailyBacTarget = v
        // The warning level is kept in tenths of the target.
        prefs.warning = (v * 10f).roundToInt()
        _state.value = _state.value.copy(maxDailyBacTarget = v)
    }

    fun setThemeMode(v: ThemeMode) {
        prefs.themeMode = v
        _state.value = _state.value.copy(themeMode = v)
    }

    fun setShowFunContent(v: Boolean) {
        prefs.showFunContent = v
        _state.value = _state.value.copy(showFunContent = v)
    }

    /**
     * Converts from the unit currently in state. Example: 180 cm to "in" gives 180 / 2.54 = 70.87,
     * rounded to 71, inside 55..86. 70 in to "cm" gives 177.8, rounded to 178, inside 140..220.
     * Same-unit or unrecognised pairs keep the number unchanged.
     */
    fun setHeightUnit(newUnit: String) {
        val s = _state.value
        val newHeight = when {
            s.heightUnit == "cm" && newUnit == "in" -> (s.height / 2.54).roundToInt().coerceIn(55, 86)
            s.heightUnit == "in" && newUnit == "cm" -> (s.height * 2.54).roundToInt().coerceIn(140, 220)
            else -> s.height
        }
        prefs.heightUnit = newUnit
        prefs.height = newHeight
        _state.value = _state.value.copy(heightUnit = newUnit, height = newHeight)
    }

    /**
     * Example: 80 kg to "lb" gives 176.4, rounded to 176, inside 88..440. 176 lb back to "kg"
     * gives 79.82, rounded to 80, inside 40..200, so a round trip can land one unit off.
     */
    fun setWeightUnit(newUnit: String) {
        val s = _state.value
        val newWeight = when {
            s.weightUnit == "kg" && newUnit == "lb" -> (s.weight * 2.205).roundToInt().coerceIn(88, 440)
            s.weightUnit == "lb" && newUnit == "kg" -> (s.weight / 2.205).roundToInt().coerceIn(40, 200)
            else -> s.weight
        }
        prefs.weightUnit = newUnit
        prefs.weight = newWeight
        _state.value = _state.value.copy(weightUnit = newUnit, weight = newWeight)
    }

    /**
     * Changes only the label; saved volumes keep their numbers. applyVolumeUnitConversion is the
     * variant that rescales them.
     */
    fun setVolumeUnit(v: String) {
        prefs.volumeUnit = v
        _state.value = _state.value.copy(volumeUnit = v)
    }

    /**
     * The factor is millilitres per fromUnit divided by millilitres per toUnit. If fromUnit holds
     * ten times as many millilitres as toUnit, the factor is 10, so a stored 5 becomes 50. Drinks
     * are scaled first, then presets, and the unit is switched only after both calls return. If a
     * repository call throws, the coroutine ends before the preference is written.
     */
    fun applyVolumeUnitConversion(fromUnit: String, toUnit: String) {
        if (fromUnit == toUnit) return
        viewModelScope.launch {
            val factor = Units.Volume.toMl(fromUnit) / Units.Volume.toMl(toUnit)
            val decimals = Units.Volume.decimalsForUnit(toUnit)
            drinkRepository.scaleVolumes(factor, decimals)
            presetRepository.scaleVolumes(factor, decimals)
            prefs.volumeUnit = toUnit
            _state.value = _state.value.copy(volumeUnit = toUnit)
        }
    }

    fun setBacUnit(v: String) {
        prefs.bacUnit = v
        _state.value = _state.value.copy(bacUnit = v)
    }

    /**
     * Keys do not depend on the unit and always stay in ‰. The percent label divides by 10, so a
     * stored "0.5" shows as 0.05 %.
     */
    fun legalLimitOptions(bacUnit: String): List<Pair<String, String>> {
        // Only the exact string "%" selects percent labels; any other unit gets the ‰ labels.
        val isPercent = bacUnit == "%"
        return listOf(
            Pair("0.0", if (isPercent) "0.00 %" else "0.0 ‰"),
            Pair("0.1", if (isPercent) "0.01 %" else "0.1 ‰"),
            Pair("0.2", if (isPercent) "0.02 %" else "0.2 ‰"),
            Pair("0.3", if (isPercent) "0.03 %" else "0.3 ‰"),
            Pair("0.4", if (isPercent) "0.04 %" else "0.4 ‰"),
            Pair("0.5", if (isPercent) "0.05 % (most EU)" else "0.5 ‰ (most EU)"),
            Pair("0.6", if (isPercent) "0.06 %" else "0.6 ‰"),
            Pair("0.7", if (isPercent) "0.07 %" else "0.7 ‰"),
            Pair("0.8", if (isPercent) "0.08 % (US/UK/CA)" else "0.8 ‰ (US/UK/CA)"),
            Pair("0.9", if (isPercent) "0.09 %" else "0.9 ‰"),
            Pair("1.0", if (isPercent) "0.10 %" else "1.0 ‰"),
        )
    }

    /**
     * Steps 5..25 give keys "0.05" to "0.25" ‰/h. Step 15 shows as "0.15 ‰/h" or "0.015 %/h". Keys
     * use Locale.ROOT to match loadState and the setter's parse, while labels use the default
     * locale.
     */
    fun metabolismRateOptions(bacUnit: String): List<Pair<String, String>> {
        val isPercent = bacUnit == "%"
        return (5..25).map { step ->
            val promille = step / 100.0
            val label = if (isPercent) "%.3f %%/h".format(promille / 10.0) else "%.2f ‰/h".format(promille)
            Pair("%.2f".format(Locale.ROOT, promille), label)
        }
    }

    fun setEnergyUnit(v: String) {
        prefs.energyUnit = v
        _state.value = _state.value.copy(energyUnit = v)
    }

    fun setAlcoholUnit(v: String) {
        prefs.alcoholUnit = v
        _state.value = _state.value.copy(alcoholUnit = v)
    }

    fun setCurrencyUnit(v: String) {
        prefs.currencyUnit = v
        _state.value = _state.value.copy(currencyUnit = v)
    }

    fun setStandardDrinkSize(v: Int) {
        prefs.standardDrinkSize = v
        _state.value = _state.value.copy(standardDrinkSize = v)
    }

    fun setAchievementsEnabled(v: Boolean) {
        prefs.achievementsEnabled = v
        _state.value = _state.value.copy(achievementsEnabled = v)
    }

    /**
     * OS notification settings do not change prefs, so the flag stays stale until this or a
     * prefs-driven reload runs.
     */
    fun refreshNotificationWidgetStatus() {
        _state.value = _state.value.copy(
            notificationWidgetEnabled = isNotificationWidgetEnabledByOs(context),
        )
    }

    fun setTimeFormatOverride(v: String) {
        prefs.timeFormatOverride = v
        _state.value = _state.value.copy(timeFormatOverride = v)
    }

    /**
     * Delegates to the preferences, which receive the application context.
     */
    fun is24HourClock(): Boolean = prefs.is24HourClock(context)

    /**
     * Widgets are refreshed because this choice changes how unlogged days are treated.
     */
    fun setUnloggedAsSober(v: Boolean) {
        prefs.unloggedAsSober = v
        _state.value = _state.value.copy(unloggedAsSober = v)
        viewModelScope.launch { BacWidget.refreshAll(context); DarkBacWidget.refreshAll(context) }
    }

    /**
     * Deletes drinks and then logged days in sequence. The state is not touched, since it holds no
     * history.
     */
    fun resetDrinkHistory() {
        viewModelScope.launch {
            drinkRepository.deleteAll()
            loggedDayRepository.deleteAll()
        }
    }

    /**
     * Every widget appearance setter below stores the value, patches the state and redraws both
     * BacWidget and DarkBacWidget.
     */
    fun setWidgetBgRgb(v: Int) {
        prefs.widgetBgRgb = v
        _state.value = _state.value.copy(widgetBgRgb = v)
        viewModelScope.launch { BacWidget.refreshAll(context); DarkBacWidget.refreshAll(context) }
    }

    fun setWidgetBgAlpha(v: Int) {
        prefs.widgetBgAlpha = v
        _state.value = _state.value.copy(widgetBgAlpha = v)
        viewModelScope.launch { BacWidget.refreshAll(context); DarkBacWidget.refreshAll(context) }
    }

    fun setWidgetShowDots(v: Boolean) {
        prefs.widgetShowDots = v
        _state.value = _state.value.copy(widgetShowDots = v)
        viewModelScope.launch { BacWidget.refreshAll(context); DarkBacWidget.refreshAll(context) }
    }

    fun setWidgetShowPeak(v: Boolean) {
        prefs.widgetShowPeak = v
        _state.value = _state.value.copy(widgetShowPeak = v)
        viewModelScope.launch { BacWidget.refreshAll(context); DarkBacWidget.refreshAll(context) }
    }

    fun setWidgetShowSoberTime(v: Boolean) {
        prefs.widgetShowSoberTime = v
        _state.value = _state.value.copy(widgetShowSoberTime = v)
        viewModelScope.launch { BacWidget.refreshAll(context); DarkBacWidget.refreshAll(context) }
    }

    fun setWidgetShowDrinkCount(v: Boolean) {
        prefs.widgetShowDrinkCount = v
        _state.value = _state.value.copy(widgetShowDrinkCount = v)
        viewModelScope.launch { BacWidget.refreshAll(context); DarkBacWidget.refreshAll(context) }
    }

    fun setWidgetShowAlcohol(v: Boolean) {
        prefs.widgetShowAlcohol = v
        _state.value = _state.value.copy(widgetShowAlcohol = v)
        viewModelScope.launch { BacWidget.refreshAll(context); DarkBacWidget.refreshAll(context) }
    }

    fun setWidgetSoberMetricIsSoberDays(v: Boolean) {
        prefs.widgetSoberMetricIsSoberDays = v
        _state.value = _state.value.copy(widgetSoberMetricIsSoberDays = v)
        viewModelScope.launch { BacWidget.refreshAll(context); DarkBacWidget.refreshAll(context) }
    }

    /**
     * Both privacy-form calls pass straight through to AdsManager, including the completion
     * callback.
     */
    fun isPrivacyOptionsFormAvailable() = adsManager.isPrivacyOptionsFormAvailable()

    fun showPrivacyOptionsForm(activity: Activity, onComplete: () -> Unit) =
        adsManager.showPrivacyOptionsForm(activity, onComplete)

    /**
     * Opens the store's subscription page for this app's package. Any exception, such as no app
     * able to handle the link, is swallowed, so the call then does nothing.
     */
    fun manageSubscription(activity: Activity) {
        try {
            activity.startActivity(
                android.content.Intent(
                    android.content.Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?package=${context.packageName}")
                )
            )
        } catch (_: Exception) {}
    }

}
