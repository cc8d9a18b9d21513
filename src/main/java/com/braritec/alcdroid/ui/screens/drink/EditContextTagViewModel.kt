/*
 * Edits a single context tag: a "tagId" in saved state selects an existing tag to load, otherwise
 * the screen creates a new one. Loading runs in a coroutine that fills the state flow and keeps
 * the loaded entity, which save and delete need for an existing tag. Setters copy the current
 * state, and save or delete set isSaved once the repository call returns.
 */
package com.braritec.alcdroid.ui.screens.drink

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braritec.alcdroid.data.db.entity.ContextTagEntity
import com.braritec.alcdroid.data.repository.ContextTagRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EditContextTagViewModel @Inject constructor(
        private val repo: ContextTagRepository,
        savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * -1 marks a new tag, and it is also used when the argument is missing.
     */
    private val tagId: Long = savedStateHandle.get<Long>("tagId") ?: -1L

    private val _state = MutableStateFlow(EditContextTagState())
    val state: StateFlow<EditContextTagState> = _state
    private var originalEntity: ContextTagEntity? = null

    init {
        if (tagId != -1L) {
            viewModelScope.launch {
                // If no tag matches the id, the state stays blank and originalEntity stays null.
                val all = repo.getAllTagsOnce()
                val existing = all.find { it.id == tagId }
                if (existing != null) {
                    originalEntity = existing
                    _state.value =
                            EditContextTagState(
                                    label = existing.label,
                                    color = existing.color,
                                    originalLabel = existing.label
                            )
                }
            }
        }
    }

    fun setLabel(v: String) {
        _state.value = _state.value.copy(label = v)
    }
    fun setColor(v: Int) {
        _state.value = _state.value.copy(color = v)
    }

    fun save() {
        val s = _state.value
        // A blank or whitespace-only label is dropped without feedback.
        if (s.label.isBlank()) return
        viewModelScope.launch {
            if (tagId == -1L) {
                repo.insert(s.label, s.color)
            } else {
                // Calling save before loading finishes ends here, without saving and without
                // setting isSaved.
                val existing = originalEntity ?: return@launch
                // If label changed, go through rename with the new label
                if (s.label != s.originalLabel) {
                    // The entity passed here still has the old label and the new color, and the
                    // new label goes in separately.
                    repo.rename(existing.copy(color = s.color), s.label)
                } else {
                    repo.update(existing.copy(label = s.label, color = s.color))
                }
            }
            // This copies the snapshot taken when save was called, so edits made while the call
            // runs are lost.
            _state.value = s.copy(isSaved = true)
        }
    }

    fun delete() {
        // For a new tag this does nothing.
        val existing = originalEntity ?: return
        viewModelScope.launch {
            repo.deleteWithCleanup(existing)
            _state.value = _state.value.copy(isSaved = true)
        }
    }
}
