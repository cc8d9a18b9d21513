/*
 * Builds the achievements screen state from the progress that AchievementCheckService reports and
 * the stored unlock times, and rebuilds it whenever the drink count or the logged days change. On
 * construction it reads the previous visit time and then stores the current time, so the "new"
 * threshold stays fixed while this ViewModel lives. The init collector debounces the combined data
 * and calls load. load runs on the default dispatcher, maps every definition to an item and
 * replaces the whole state in one assignment.
 */
package com.braritec.alcdroid.ui.screens.achievements

import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braritec.alcdroid.data.repository.DrinkRepository
import com.braritec.alcdroid.data.repository.LoggedDayRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.domain.achievements.AchievementCheckService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(FlowPreview::class)
@HiltViewModel
class AchievementsViewModel @Inject constructor(
    private val achievementCheckService: AchievementCheckService,
    private val prefs: AppPreferences,
    private val drinkRepository: DrinkRepository,
    private val loggedDayRepository: LoggedDayRepository,
) : ViewModel() {
    /**
     * Only load and the failure handler in init write this, and each writes a whole new or copied
     * state, so collectors never see half-built lists.
     */
    private val _state = MutableStateFlow(AchievementsState())

    val state: StateFlow<AchievementsState> = _state.asStateFlow()

    /**
     * Unlocks after the previous visit of the screen are shown as new while this screen stays
     * open; the visit time is stored for the next one.
     */
    private val lastSeenMs = prefs.rawPreferences.getLong(KEY_LAST_SEEN, 0L)
        .also { prefs.rawPreferences.edit { putLong(KEY_LAST_SEEN, System.currentTimeMillis()) } }

    init {
        // Reload whenever the drink count or the number of logged days changes.
        viewModelScope.launch {
            drinkRepository
                .getDrinkCountFlow()
                .combine(loggedDayRepository.allLoggedDays) { dc, ld -> dc to ld.size }
                .debounce(28.milliseconds)
                .collectLatest {
                    try {
                        load()
                    } catch (e: Exception) {
                        Log.e("AchievementsVM", "load() failed", e)
                        // On failure the previous items stay on screen and only the spinner is
                        // cleared, so the screen does not stay stuck in the loading state.
                        _state.value = _state.value.copy(isLoading = false)
                    }
                }
        }
    }

    private suspend fun load() {
        withContext(Dispatchers.Default) {
            // Only the first load shows the loading state; later reloads keep the old items
            // visible until the new list replaces them.
            if (_state.value.items.isEmpty()) _state.value = _state.value.copy(isLoading = true)

            val rawProgress = achievementCheckService.check()
            val rawPrefs = prefs.rawPreferences
            val items =
                ALL_ACHIEVEMENTS.map { def ->
                    val progress = rawProgress[def.id] ?: 0
                    val target = AchievementCheckService.TARGET_PROGRESS[def.id]
                    // An id with no entry in TARGET_PROGRESS is compared against Int.MAX_VALUE, so
                    // in practice it never unlocks; progress 5 against a target of 5 does unlock.
                    val isUnlocked = progress >= (target ?: Int.MAX_VALUE)
                    val unlockedAt =
                        if (isUnlocked) {
                            // The unlock time is read from the "achievement_<id>" key, and a
                            // missing or zero value becomes null, so such an item still counts as
                            // unlocked but is never marked new.
                            rawPrefs.getLong("achievement_${def.id}", 0L).takeIf { it > 0L }
                        } else {
                            null
                        }
                    // The last argument is true only for unlocks after the previous visit: with
                    // lastSeenMs 1000, an unlock at 1500 is new and one at 900 is not.
                    AchievementItem(def, progress, unlockedAt, unlockedAt != null && unlockedAt > lastSeenMs)
                }
            val unlockedCount = items.count { it.isUnlocked }

            _state.value =
                AchievementsState(
                    isLoading = false,
                    items = items,
                    unlockedCount = unlockedCount,
                    totalCount = ALL_ACHIEVEMENTS.size,
                    motivationalPhrase = MOTIVATIONAL_PHRASES.random(),
                )
        }
    }

    val showFunContent: Boolean
        get() = prefs.showFunContent

    private companion object {
        const val KEY_LAST_SEEN = "achievements_last_seen"
    }
}
