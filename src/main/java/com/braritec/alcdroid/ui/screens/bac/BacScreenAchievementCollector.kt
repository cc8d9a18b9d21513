/*
 * Shows each collected achievement unlock as a snackbar whose text embeds the unlock's title. emit
 * suspends until the snackbar is dismissed, so later unlocks wait their turn.
 */
package com.braritec.alcdroid.ui.screens.bac

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.braritec.alcdroid.R
import com.braritec.alcdroid.domain.achievements.AchievementUnlock
import kotlinx.coroutines.flow.FlowCollector

internal class BacScreenAchievementCollector(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : FlowCollector<AchievementUnlock> {
    override suspend fun emit(value: AchievementUnlock) {
        val message = context.getString(R.string.bac_achievement_unlocked, value.title)
        snackbarHostState.showSnackbar(message = message)
    }
}
