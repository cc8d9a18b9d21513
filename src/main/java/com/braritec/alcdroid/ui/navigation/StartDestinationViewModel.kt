package com.braritec.alcdroid.ui.navigation

import androidx.lifecycle.ViewModel
import com.braritec.alcdroid.data.settings.AppPreferences

/**
 * Onboarding is shown at start until the disclaimer flag in preferences is set.
 */
class StartDestinationViewModel(
    private val prefs: AppPreferences
) : ViewModel() {

    /**
     * True if the disclaimer hasn't been shown yet — in that case we should
     * show the onboarding screen at app start.
     */
    fun isOnboardingNeeded(): Boolean = !prefs.disclaimerShown
}
