package com.braritec.alcdroid.ui.navigation

import androidx.lifecycle.ViewModel
import com.braritec.alcdroid.data.settings.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Onboarding is shown at start until the disclaimer flag in preferences is set.
 */
@HiltViewModel
class StartDestinationViewModel @Inject constructor(
    private val prefs: AppPreferences
) : ViewModel() {

    /**
     * True if the disclaimer hasn't been shown yet — in that case we should
     * show the onboarding screen at app start.
     */
    fun isOnboardingNeeded(): Boolean = !prefs.disclaimerShown
}
