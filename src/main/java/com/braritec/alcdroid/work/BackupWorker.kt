package com.braritec.alcdroid.work

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.braritec.alcdroid.data.backup.BackupManager
import com.braritec.alcdroid.data.settings.AppPreferences
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit

/**
 * Writes an automatic backup ([BackupManager.generateAutomaticBackupFileName]) into the folder the
 * user chose on the backups screen and records its time in
 * [AppPreferences.lastAutomaticBackupTime]. A backup younger than [MIN_INTERVAL_MS] is not
 * repeated; an import resets the time to -1 so the next run always writes.
 */
@HiltWorker
class BackupWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val backupManager: BackupManager,
    private val prefs: AppPreferences,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val folder = prefs.automaticBackupsStorageLocation
        // Nothing to do until a folder has been chosen.
        if (folder.isBlank()) return Result.success()
        val now = System.currentTimeMillis()
        if (now - prefs.lastAutomaticBackupTime < MIN_INTERVAL_MS) return Result.success()
        return try {
            val tree = Uri.parse(folder)
            val dir = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree))
            val file = DocumentsContract.createDocument(
                applicationContext.contentResolver, dir, MIME_TYPE,
                BackupManager.generateAutomaticBackupFileName(),
            ) ?: return Result.retry()
            backupManager.exportBackup(file).getOrThrow()
            prefs.lastAutomaticBackupTime = now
            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "Automatic backup failed", e)
            Result.retry()
        }
    }

    companion object {
        private const val TAG = "BackupWorker"
        private const val WORK_NAME = "automatic_backup"
        private const val PERIODIC_WORK_NAME = "automatic_backup_periodic"
        private const val MIME_TYPE = "application/octet-stream"
        private const val MIN_INTERVAL_MS = 60 * 60 * 1000L

        /** Daily backup while automatic backups are on; a new folder takes effect at once. */
        fun schedule(context: Context) {
            val request = PeriodicWorkRequestBuilder<BackupWorker>(1, TimeUnit.DAYS).build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                PERIODIC_WORK_NAME,
                ExistingPeriodicWorkPolicy.UPDATE,
                request,
            )
        }

        /** Backup shortly after a change; REPLACE folds a burst of drink writes into one run. */
        fun scheduleOnce(context: Context) {
            val request = OneTimeWorkRequestBuilder<BackupWorker>()
                .setInitialDelay(1, TimeUnit.MINUTES)
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        }

        fun cancel(context: Context) {
            val workManager = WorkManager.getInstance(context)
            workManager.cancelUniqueWork(WORK_NAME)
            workManager.cancelUniqueWork(PERIODIC_WORK_NAME)
        }
    }
}
