/*
 * Drives the backups screen by keeping one immutable UiState in a MutableStateFlow, seeded from
 * AppPreferences and exposed read-only as state. Export, restore, AlcoDroid import and preview
 * each launch a coroutine in viewModelScope that raises a loading flag, awaits a Result from
 * BackupManager, then clears the flag and stores a localized message or preview. Preference
 * changes are collected for the view model's lifetime and copied back into the state. The
 * automatic-backup setters write the preference first, then schedule or cancel BackupWorker.
 */
package com.braritec.alcdroid.ui.screens.backups

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.backup.BackupManager
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.work.BackupWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

@HiltViewModel
class BackupsViewModel @Inject constructor(
    private val backupManager: BackupManager,
    private val prefs: AppPreferences,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Snapshot of everything the screen renders; every change goes through copy inside update, so
     * concurrent coroutines never overwrite each other's fields.
     */
    data class UiState(
        val isLoading: Boolean = false,
        val isPreviewLoading: Boolean = false,
        val message: String? = null,
        val automaticBackupsEnabled: Boolean = false,
        val lastBackupTime: Long = -1,
        val backupFolderUri: String = "",
        val backupPreview: BackupManager.BackupPreview? = null,
        val previewError: String? = null,
        val alcodroidBackupAvailable: Boolean = false
    )

    /**
     * Seeded from the preferences so the first emission is already correct before the collector
     * below runs.
     */
    private val _state = MutableStateFlow(
        UiState(
            automaticBackupsEnabled = prefs.automaticBackupsEnabled,
            lastBackupTime = prefs.lastAutomaticBackupTime,
            backupFolderUri = prefs.automaticBackupsStorageLocation
        )
    )
    val state: StateFlow<UiState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // This collection never completes on its own, so it lives until viewModelScope is
            // cancelled; every change event rereads all three preference fields, whichever one
            // changed.
            prefs.changes.collect { refreshFromPrefs() }
        }
        /**
         * The file lookup runs once on the IO dispatcher, so availability is not rechecked after
         * startup.
         */
        viewModelScope.launch(Dispatchers.IO) {
            _state.update { it.copy(alcodroidBackupAvailable = backupManager.findAlcoDroidBackupFile() != null) }
        }
    }

    fun clearMessage() {
        _state.update { it.copy(message = null) }
    }

    fun exportBackup(uri: Uri) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            val result = backupManager.exportBackup(uri)
            val msg = if (result.isSuccess) {
                context.getString(R.string.backups_export_success)
            } else {
                // A failure without a message formats an empty string into the text.
                context.getString(R.string.backups_export_failed, result.exceptionOrNull()?.message ?: "")
            }
            _state.update { it.copy(isLoading = false, message = msg) }
        }
    }

    fun importBackup(uri: Uri, restoreData: Boolean, restoreSettings: Boolean, restoreTables: List<String>, mergeData: Boolean) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            val result = backupManager.importBackup(uri, restoreData, restoreSettings, restoreTables, mergeData)
            val msg = if (result.isSuccess) {
                context.getString(R.string.backups_restore_success_message)
            } else {
                context.getString(R.string.backups_restore_failed, result.exceptionOrNull()?.message ?: "")
            }
            _state.update { it.copy(isLoading = false, message = msg) }
        }
    }

    fun importFromAlcoDroid(uri: Uri) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            // The import call is moved to the IO dispatcher here, while export and restore call
            // BackupManager directly from viewModelScope's main dispatcher.
            val result = withContext(Dispatchers.IO) { backupManager.importAlcoDroid(uri) }
            val msg = if (result.isSuccess) {
                // The success value is formatted into the text, for example an imported count of
                // 12.
                context.getString(R.string.backups_alcodroid_imported, result.getOrNull())
            } else {
                context.getString(R.string.backups_alcodroid_import_failed, result.exceptionOrNull()?.message ?: "")
            }
            _state.update { it.copy(isLoading = false, message = msg) }
        }
    }

    fun inspectBackup(uri: Uri) {
        viewModelScope.launch {
            // Clears the previous preview and error first, so a stale preview is never shown next
            // to the new loading state.
            _state.update { it.copy(isPreviewLoading = true, backupPreview = null, previewError = null) }
            val result = backupManager.inspectBackup(uri)
            val preview = result.getOrNull()
            // Blank exception messages fall back to the generic read error.
            val errorMessage = result.exceptionOrNull()
                ?.message
                ?.takeIf { it.isNotBlank() }
                ?: if (result.isFailure) {
                    // Used only when the failure has a null or blank message.
                    context.getString(R.string.backups_read_failed)
                } else {
                    null
                }
            // A non-blank failure message fills both previewError and message; with a blank
            // message, previewError gets the generic read error and message becomes null, which
            // also drops any pending message.
            _state.update {
                it.copy(
                    isPreviewLoading = false,
                    backupPreview = preview,
                    previewError = errorMessage,
                    message = result.exceptionOrNull()?.message?.takeIf { m -> m.isNotBlank() }
                )
            }
        }
    }

    /**
     * Public so the screen can force a reload; also called for each preference change event.
     */
    fun refreshFromPrefs() {
        _state.update {
            it.copy(
                automaticBackupsEnabled = prefs.automaticBackupsEnabled,
                lastBackupTime = prefs.lastAutomaticBackupTime,
                backupFolderUri = prefs.automaticBackupsStorageLocation
            )
        }
    }

    fun setAutomaticBackups(enabled: Boolean) {
        prefs.automaticBackupsEnabled = enabled
        // State is set directly instead of waiting for the preference change event.
        _state.update { it.copy(automaticBackupsEnabled = enabled) }
        if (enabled) {
            BackupWorker.schedule(context)
        } else {
            BackupWorker.cancel(context)
        }
    }

    fun setBackupFolder(uri: Uri) {
        val str = uri.toString()
        prefs.automaticBackupsStorageLocation = str
        _state.update { it.copy(backupFolderUri = str) }
        // With automatic backups on, schedule is called again after the folder changes; with them
        // off, only the preference is stored.
        if (prefs.automaticBackupsEnabled) {
            BackupWorker.schedule(context)
        }
    }

    /**
     * Looks up the AlcoDroid file itself; when none is found, the failure carries a
     * FileNotFoundException whose message is shown through the import-failed text.
     */
    fun importFromAlcoDroid() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            val result = withContext(Dispatchers.IO) {
                val file = backupManager.findAlcoDroidBackupFile()
                    ?: return@withContext Result.failure<Int>(FileNotFoundException("AlcoDroid backup file not found"))
                backupManager.importAlcoDroid(file)
            }
            val msg = if (result.isSuccess) {
                context.getString(R.string.backups_alcodroid_imported, result.getOrNull())
            } else {
                context.getString(R.string.backups_alcodroid_import_failed, result.exceptionOrNull()?.message ?: "")
            }
            _state.update { it.copy(isLoading = false, message = msg) }
        }
    }
}
