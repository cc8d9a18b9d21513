/*
 * Runs the onboarding flow. It saves body data, the unit system and goal presets into
 * AppPreferences, and it imports drinks from older data. When the ViewModel is created, a
 * background coroutine first checks the bridge content provider. Only if the bridge is absent does
 * it look for an AlcoDroid backup file, and below API 33 it also counts that file's drinks. Each
 * import method sets isImporting, calls BackupManager on Dispatchers.IO, publishes a message to
 * importResult and then clears isImporting.
 */
package com.braritec.alcdroid.ui.screens.onboarding

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braritec.alcdroid.data.backup.BackupManager
import com.braritec.alcdroid.data.settings.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.FileNotFoundException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val prefs: AppPreferences,
    private val backupManager: BackupManager,
    @ApplicationContext private val context: Context,
) : ViewModel() {
    /**
     * Null until an import finishes. A bridge import then stores the literal "success", while the
     * AlcoDroid imports store a sentence, so the UI has to handle both forms.
     */
    private val _importResult = MutableStateFlow<String?>(null)
    val importResult: StateFlow<String?> = _importResult.asStateFlow()

    private val _isImporting = MutableStateFlow(false)
    val isImporting: StateFlow<Boolean> = _isImporting.asStateFlow()

    /**
     * These getters read prefs on every access, so they show writes made after the ViewModel was
     * created.
     */
    val currentGender: String get() = prefs.gender
    val currentHeight: Int get() = prefs.height
    val currentWeight: Int get() = prefs.weight

    fun setGender(gender: String) {
        // Blank input is ignored, and the stored gender stays as it was.
        if (gender.isNotBlank()) prefs.gender = gender
    }

    fun setHeight(v: Int) { prefs.height = v }
    fun setWeight(v: Int) { prefs.weight = v }
    fun markDisclaimerShown() { prefs.disclaimerShown = true }

    // Applies imperial or metric units; the currency follows the unit system and the device country
    fun setMetricSystem(useImperial: Boolean) {
        // The device locale decides the currency. For example, en_GB gives "GB" and so £, while
        // en_US gives $ when imperial is chosen.
        val country = Locale.getDefault().country.uppercase()
        val isUk = country == "GB"
        if (useImperial) {
            prefs.weightUnit = "lb"
            prefs.heightUnit = "in"
            prefs.volumeUnit = "US oz"
            // Set currency: £ for UK, $ for other imperial users
            prefs.currencyUnit = if (isUk) "£" else "$"
        } else {
            prefs.weightUnit = "kg"
            prefs.heightUnit = "cm"
            prefs.volumeUnit = "ml"
            prefs.currencyUnit = "€"
        }
    }

    /**
     * Only weightUnit is checked, so this reports whatever setMetricSystem or any other writer
     * last stored there.
     */
    val isImperial: Boolean get() = prefs.weightUnit == "lb"

    /**
     * Null means the probe in init has not finished yet; true or false is its result.
     */
    private val _bridgeAvailable = MutableStateFlow<Boolean?>(null)
    val bridgeAvailable: StateFlow<Boolean?> = _bridgeAvailable.asStateFlow()

    private val _alcoBackupAvailable = MutableStateFlow<Boolean?>(null)
    val alcoBackupAvailable: StateFlow<Boolean?> = _alcoBackupAvailable.asStateFlow()

    /**
     * Stays null when the bridge is present, when no file is found, or on API 33 and above. It is
     * -1 when countAlcoDroidDrinks returns null.
     */
    private val _alcoBackupDrinkCount = MutableStateFlow<Int?>(null)
    val alcoBackupDrinkCount: StateFlow<Int?> = _alcoBackupDrinkCount.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            _bridgeAvailable.value = isBridgeInstalled()
            // The AlcoDroid checks run only when the bridge is absent. If the bridge is present,
            // alcoBackupAvailable stays null.
            if (_bridgeAvailable.value == false) {
                val file = backupManager.findAlcoDroidBackupFile()
                _alcoBackupAvailable.value = file != null
                if (file != null && Build.VERSION.SDK_INT < 33) {
                    _alcoBackupDrinkCount.value = backupManager.countAlcoDroidDrinks(file) ?: -1
                }
            }
        }
    }

    /**
     * Returns true only when the provider yields a non-null stream, which use closes at once. Any
     * exception gives false. The provider call blocks, and init runs it on Dispatchers.IO.
     */
    fun isBridgeInstalled(): Boolean {
        return try {
            context.contentResolver.openInputStream(
                Uri.parse("content://com.braritec.alcdroid.pro.provider/backup")
            )?.use { true } ?: false
        } catch (e: Exception) { false }
    }

    fun importFromBridge() {
        viewModelScope.launch {
            _isImporting.value = true
            // Clearing the result first keeps an earlier message from showing while this import
            // runs.
            _importResult.value = null
            val uri = Uri.parse("content://com.braritec.alcdroid.pro.provider/backup")
            val result = withContext(Dispatchers.IO) {
                backupManager.importBackup(uri, true, true)
            }
            _importResult.value = if (result.isSuccess) "success" else "Import failed: ${result.exceptionOrNull()?.message}"
            _isImporting.value = false
        }
    }

    fun importFromAlcoDroidFile() {
        viewModelScope.launch {
            _isImporting.value = true
            _importResult.value = null
            val result = withContext(Dispatchers.IO) {
                val file = backupManager.findAlcoDroidBackupFile()
                    ?: return@withContext Result.failure<Int>(FileNotFoundException("AlcoDroid backup file not found"))
                backupManager.importAlcoDroid(file)
            }
            if (result.isSuccess) {
                _importResult.value = "Imported ${result.getOrNull()} drinks from AlcoDroid!"
            } else {
                _importResult.value = "Import failed: ${result.exceptionOrNull()?.message}"
            }
            _isImporting.value = false
        }
    }

    /**
     * Imports from a URI supplied by the caller. Unlike the other imports, it does not clear
     * importResult first, so the previous message stays until this one finishes.
     */
    fun importFromAlcoDroid(uri: Uri) {
        viewModelScope.launch {
            _isImporting.value = true
            val result = withContext(Dispatchers.IO) {
                backupManager.importAlcoDroid(uri)
            }
            if (result.isSuccess) {
                _importResult.value = "Imported ${result.getOrNull()} drinks from AlcoDroid!"
            } else {
                _importResult.value = "Import failed: ${result.exceptionOrNull()?.message}"
            }
            _isImporting.value = false
        }
    }

    /**
     * Ignored while an import is running.
     */
    fun resetImportState() {
        if (!_isImporting.value) {
            _importResult.value = null
        }
    }

    fun setMetabolismRateForGender(gender: String) {
        // Only "f" gets 0.12; any other value, blank included, gets 0.15.
        val rate = if (gender == "f") 0.12 else 0.15
        prefs.metabolismRate = rate
    }

    /**
     * The goal presets also write this flag, so whichever call runs last decides it.
     */
    fun setShowFunContent(v: Boolean) {
        prefs.showFunContent = v
    }

    // Goal presets set the weekly goal, achievements mode, fun content and hydration reminder step
    fun setGoalCasual() {
        prefs.weeklyAlcoholGoalG = 175f
        prefs.achievementsMode = "normal"
        prefs.showFunContent = true
        prefs.hydrationReminderAlcoholStepG = 20f
    }

    /**
     * A stricter preset than casual: a 105 g weekly goal instead of 175, "hard" mode, fun content
     * off, and a hydration reminder every 12 g instead of 20.
     */
    fun setGoalLimit() {
        prefs.weeklyAlcoholGoalG = 105f
        prefs.achievementsMode = "hard"
        prefs.showFunContent = false
        prefs.hydrationReminderAlcoholStepG = 12f
    }
}
