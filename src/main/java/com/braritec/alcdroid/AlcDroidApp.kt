/*
 * Application class that supplies Hilt's worker factory to WorkManager and runs startup work in
 * onCreate. It runs a synchronous migration step first, then launches background work that runs an
 * async migration step before rescheduling all reminders. It also creates notification channels
 * and configures crash reporting.
 */
package com.braritec.alcdroid

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.braritec.alcdroid.data.ads.AdsManager
import com.braritec.alcdroid.data.migration.MigrationManager
import com.braritec.alcdroid.data.repository.ReminderRepository
import com.braritec.alcdroid.work.NotificationChannels
import com.braritec.alcdroid.work.WorkManagerHelper
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.acra.config.dialog
import org.acra.config.mailSender
import org.acra.ktx.initAcra
import javax.inject.Inject

// Without Hilt's Gradle plugin the base class is named here; Hilt_AlcDroidApp extends it.
@HiltAndroidApp(Application::class)
class AlcDroidApp : Hilt_AlcDroidApp(), Configuration.Provider {

    /**
     * Hilt fills these lateinit fields during super.onCreate(), so none may be read before that
     * call.
     */
    @Inject lateinit var workerFactory: HiltWorkerFactory
    @Inject lateinit var adsManager: AdsManager
    @Inject lateinit var migrationManager: MigrationManager
    @Inject lateinit var reminderRepository: ReminderRepository

    /**
     * The getter builds a new Configuration on each read, so WorkManager creates workers through
     * Hilt's factory.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    /**
     * SupervisorJob keeps a failing child from cancelling the scope, and Dispatchers.Default runs
     * its work off the main thread.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        super.onCreate()
        migrationManager.runIfNeeded()
        appScope.launch {
            // The async migration step finishes before reminders are rescheduled, so rescheduling
            // reads the repository after this step.
            migrationManager.runIfNeededAsync()
            WorkManagerHelper.rescheduleAllReminders(this@AlcDroidApp, reminderRepository)
        }
        NotificationChannels.createAll(this)

        // Crash reports are sent by mail after the user confirms them in a dialog.
        initAcra {
            mailSender {
                mailTo = "crash-reports@mail.example"
                reportAsFile = true
            }
            dialog {
                text = getString(R.string.crash_dialog_text)
                title = getString(R.string.crash_dialog_title)
                positiveButtonText = getString(R.string.crash_dialog_send)
                negativeButtonText = getString(R.string.crash_dialog_dismiss)
            }
        }
    }
}
