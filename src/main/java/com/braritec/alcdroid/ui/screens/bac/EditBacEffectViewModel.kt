/*
 * Keeps the editing state for one BAC effect in a StateFlow and moves it between the screen and
 * BacEffectRepository. load fills the state from a stored effect, the setters replace single
 * fields, and save or deleteById call the repository inside viewModelScope and then set isSaved.
 * The id passed in chooses between a new effect (-1) and an existing row.
 */
package com.braritec.alcdroid.ui.screens.bac

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braritec.alcdroid.data.db.entity.BacEffectEntity
import com.braritec.alcdroid.data.repository.BacEffectRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class EditBacEffectViewModel @Inject constructor(
    private val repo: BacEffectRepository,
    private val prefs: AppPreferences
) : ViewModel() {

    /**
     * bacUnit is read from prefs once, at creation; every later copy keeps that value.
     */
    private val _state = MutableStateFlow(EditBacEffectState(bacUnit = prefs.bacUnit))
    val state: StateFlow<EditBacEffectState> = _state

    // An id of -1 stands for a new effect that has nothing to load.
    fun load(id: Long) {
        if (id == -1L) return
        viewModelScope.launch {
            // isLoading is set before the suspending lookup, so it is true while getById runs.
            _state.value = _state.value.copy(isLoading = true)
            val effect = repo.getById(id)
            if (effect != null) {
                // Copies the current state, so the user's bacUnit stays and loading is cleared.
                _state.value = _state.value.copy(
                    isLoading = false,
                    description = effect.description,
                    bacFrom = effect.bacFrom.toFloat(),
                    // The editor range ends at 4.
                    bacTo = minOf(effect.bacTo.toFloat(), 4f),
                    color = effect.color
                )
            } else {
                // An unknown id only clears isLoading, so the default fields stay.
                _state.value = _state.value.copy(isLoading = false)
            }
        }
    }

    fun setDescription(v: String) { _state.value = _state.value.copy(description = v) }
    fun setBacRange(from: Float, to: Float) { _state.value = _state.value.copy(bacFrom = from, bacTo = to) }
    fun setColor(v: Int) { _state.value = _state.value.copy(color = v) }

    fun save(id: Long) {
        // The state is read before launching, so the values saved are those at the moment of the
        // call.
        val s = _state.value
        viewModelScope.launch {
            val effect = BacEffectEntity(
                id = if (id == -1L) 0 else id,
                description = s.description,
                bacFrom = s.bacFrom.toDouble(),
                bacTo = s.bacTo.toDouble(),
                color = s.color
            )
            if (id == -1L) repo.insert(effect) else repo.update(effect)
            _state.value = _state.value.copy(isSaved = true)
        }
    }

    fun deleteById(id: Long) {
        viewModelScope.launch {
            val existing = repo.getById(id)
            if (existing != null) {
                repo.delete(existing)
            }
            // isSaved is set even when no row matched, so both outcomes look the same to the
            // screen.
            _state.value = _state.value.copy(isSaved = true)
        }
    }
}
