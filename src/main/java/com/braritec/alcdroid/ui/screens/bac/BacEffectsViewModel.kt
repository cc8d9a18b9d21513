/*
 * Exposes the repository's BAC effects to the UI as a StateFlow, reads the BAC unit from
 * preferences when asked, and runs deletions in viewModelScope.
 */
package com.braritec.alcdroid.ui.screens.bac

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braritec.alcdroid.data.db.entity.BacEffectEntity
import com.braritec.alcdroid.data.repository.BacEffectRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class BacEffectsViewModel @Inject constructor(
    private val repo    : BacEffectRepository,
    private val prefs   : AppPreferences,
) : ViewModel() {

    /**
     * The upstream flow stays collected for 5 seconds after the last subscriber leaves, so short
     * gaps without collectors don't restart it. Collectors see an empty list until the first
     * emission.
     */
    val effects: StateFlow<List<BacEffectEntity>> = repo.getAllEffects()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun getBacUnit() = prefs.bacUnit

    fun delete(effect: BacEffectEntity) {
        viewModelScope.launch { repo.delete(effect) }
    }
}
