/*
 * Exposes the tag list and per-tag usage counts as state flows that keep their upstream
 * subscription for five seconds after the last collector leaves. Add and delete requests go to the
 * repository on viewModelScope, and blank labels are dropped before any insert.
 */
package com.braritec.alcdroid.ui.screens.drink

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braritec.alcdroid.data.db.entity.ContextTagEntity
import com.braritec.alcdroid.data.repository.ContextTagRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ContextTagsViewModel @Inject constructor(private val repo: ContextTagRepository) : ViewModel() {
    val tags = repo.allTags
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val usageCounts = repo.tagUsageCounts
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    fun addTag(label: String, color: Int = 0) {
        if (label.isBlank()) return
        viewModelScope.launch { repo.insert(label, color) }
    }

    fun deleteTag(tag: ContextTagEntity) {
        viewModelScope.launch { repo.deleteWithCleanup(tag) }
    }
}
