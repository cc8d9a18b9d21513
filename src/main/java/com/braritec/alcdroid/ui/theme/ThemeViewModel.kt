package com.braritec.alcdroid.ui.theme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.data.settings.ThemeMode
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject

/**
 * The theme mode from preferences, kept current so a change in settings restyles the app at once.
 */
@HiltViewModel
class ThemeViewModel @Inject constructor(
    prefs: AppPreferences
) : ViewModel() {

    val themeMode: StateFlow<ThemeMode> = prefs.observeThemeMode()
        .stateIn(viewModelScope, SharingStarted.Eagerly, prefs.themeMode)
}
