/*
 * Runs backup export, inspection, import, the old-format import and the automatic backup worker
 * against the app's real Hilt graph, Room database and preferences under Robolectric. Repositories
 * come from a widget entry point. Each view-model action runs in a freshly launched MainActivity
 * and is polled until both loading flags clear. Streams for content URIs are wired through the
 * shadow content resolver, so an export writes into an in-memory buffer that a later import reads
 * back.
 */
package com.braritec.alcdroid.backup

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.DocumentsContract
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.braritec.alcdroid.AlcDroidApp
import com.braritec.alcdroid.MainActivity
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.ui.screens.backups.BackupsViewModel
import com.braritec.alcdroid.widget.BacWidgetEntryPoint
import com.braritec.alcdroid.work.BackupWorker
import dagger.hilt.android.EntryPointAccessors
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    private val app = ApplicationProvider.getApplicationContext<AlcDroidApp>()
    private val deps = EntryPointAccessors.fromApplication(app, BacWidgetEntryPoint::class.java)
    private val drinks = deps.drinkRepository()
    private val prefs = deps.prefs()
    /**
     * This is noon three days before today in the system zone, as epoch milliseconds, so the
     * drinks fall on a finished past day.
     */
    private val noon = LocalDate.now().minusDays(3).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Before
    fun setUp() {
        // The app's worker factory lets injected workers be created. The synchronous executor runs
        // enqueued work on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build(),
        )
    }

    /** Runs [block] on the backups screen's view model and waits until its job is done. */
    private fun backups(block: BackupsViewModel.() -> Unit): BackupsViewModel.UiState {
        // Each call launches and closes its own activity, so every action gets a new view model.
        // Returning from inside use still closes the scenario.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var vm: BackupsViewModel
            scenario.onActivity { vm = ViewModelProvider(it)[BackupsViewModel::class.java] }
            vm.block()
            // There are up to 1000 rounds of looper idling plus a 10 ms sleep before giving up
            // with an error.
            repeat(1000) {
                shadowOf(Looper.getMainLooper()).idle()
                if (!vm.state.value.isLoading && !vm.state.value.isPreviewLoading) return vm.state.value
                Thread.sleep(10)
            }
            error("backup job did not finish")
        }
    }

    /**
     * The beer is 500 ml at 5 %, lasting 1,800,000 ms, which is 30 minutes.
     */
    private fun beer(start: Long) = DrinkEntity(name = "Beer", volume = 500.0, percent = 5.0, startTime = start, endTime = start + 1_800_000)

    @Test
    fun exportThenRestoreBringsDrinksSettingsAndSoberDaysBack() = runBlocking {
        drinks.insert(beer(noon))
        val day = LocalDate.now().minusDays(3)
        // A logged BAC of 0.0 marks the same day as the beer as sober.
        deps.loggedDayRepository().logDay(day, 0.0)
        prefs.weight = 77
        prefs.showFunContent = false
        prefs.showFacts = true
        // The value 1000 goes into the file, so the later check can tell whether a restore copied
        // it back.
        prefs.lastAutomaticBackupTime = 1000L
        val file = Uri.parse("content://folder.test/document/backup")
        val written = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(file, written)
        backups { exportBackup(file) }
        // The supplier makes a fresh stream over the exported bytes on each open, so the
        // inspection and both imports each read the whole file.
        shadowOf(app.contentResolver).registerInputStreamSupplier(file) { written.toByteArray().inputStream() }

        // Every value is changed after the export, so a restore's effect shows: the weight goes
        // from 77 to 50, and the backup time from 1000 to 2000.
        drinks.deleteAll()
        prefs.weight = 50
        prefs.showFunContent = true
        prefs.lastAutomaticBackupTime = 2000L
        val preview = backups { inspectBackup(file) }.backupPreview
        assertEquals(1, preview!!.tableRows["drinks"])
        assertTrue(preview.canRestoreSettings)

        // Settings only: the drinks stay gone and the last backup time is not taken from the file.
        backups { importBackup(file, false, true, emptyList(), false) }
        assertEquals(0, drinks.getAllDrinks().size)
        assertEquals(2000L, prefs.lastAutomaticBackupTime)
        assertEquals(77, prefs.weight)
        assertEquals(false, prefs.showFunContent)
        assertEquals(true, prefs.showFacts)

        // This second import takes the drinks and logged_days tables from the file.
        backups { importBackup(file, true, false, listOf("drinks", "logged_days"), false) }
        assertEquals(listOf("Beer"), drinks.getAllDrinks().map { it.name })
        // The day marked sober keeps its mark although it has drinks.
        assertEquals(0.0, deps.loggedDayRepository().getLoggedDay(day)!!.bac, 0.0)
    }

    @Test
    fun damagedFileReportsErrorAndChangesNothing() = runBlocking {
        drinks.insert(beer(noon))
        // A text file with a database-like name, which inspection has to reject with a
        // previewError.
        val file = File(app.cacheDir, "bad.alcotrack.db").apply { writeText("not a database") }
        val uri = Uri.fromFile(file)
        assertNotNull(backups { inspectBackup(uri) }.previewError)
        // Even with every option on, the import leaves the one drink inserted earlier and reports
        // a non-empty message.
        val state = backups { importBackup(uri, true, true, listOf("drinks"), false) }
        assertTrue(state.message!!.isNotEmpty())
        assertEquals(1, drinks.getAllDrinks().size)
    }

    @Test
    fun oldFormatFileImportsItsDrinksOnce() = runBlocking {
        val bytes = ByteArrayOutputStream()
        // DataOutputStream writes big-endian, and writeUTF adds a two-byte length before the text.
        // The name, the 330 volume and the noon start asserted below come from this stream.
        DataOutputStream(bytes).use { out ->
            out.write(byteArrayOf(7, 0x03, 0xEA.toByte()))
            out.writeUTF("Old beer")
            out.writeShort(1)
            out.writeDouble(330.0)
            out.writeDouble(5.0)
            out.writeLong(noon)
            out.writeDouble(2.5)
            out.writeBoolean(false)
            out.writeLong(0)
            out.writeBoolean(false)
            out.writeLong(60 * 60_000L)
        }
        val file = File(app.cacheDir, "all_data.backup").apply { writeBytes(bytes.toByteArray()) }
        backups { importFromAlcoDroid(Uri.fromFile(file)) }
        // The same file is imported twice; single() would fail if the second import added the
        // drink again.
        backups { importFromAlcoDroid(Uri.fromFile(file)) }
        val drink = drinks.getAllDrinks().single()
        assertEquals("Old beer", drink.name)
        assertEquals(330.0, drink.volume, 0.001)
        assertEquals(noon, drink.startTime)
    }

    /** A folder picked through the system picker: creates one document and records its name. */
    class FolderProvider : ContentProvider() {
        /**
         * DocumentsContract.createDocument on the folder reaches the provider through call. It
         * records the requested display name and answers with the fixed DOC URI, whose output
         * stream the test registered.
         */
        override fun call(method: String, arg: String?, extras: Bundle?) = Bundle().apply {
            created = extras!!.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME)
            putParcelable(DocumentsContract.EXTRA_URI, DOC)
        }
        override fun onCreate() = true
        /**
         * Only call takes part; every other provider operation returns null or 0.
         */
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

        companion object {
            val DOC: Uri = Uri.parse("content://folder.test/document/1")
            /**
             * The value lives in the companion, so the test can read it after the worker has used
             * a provider instance it cannot see.
             */
            var created: String? = null
        }
    }

    @Test
    fun workerWritesAutomaticBackupIntoChosenFolder() = runBlocking {
        // The authority folder.test matches the tree URI stored as the backup location below.
        Robolectric.setupContentProvider(FolderProvider::class.java, "folder.test")
        val written = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(FolderProvider.DOC, written)
        prefs.automaticBackupsEnabled = true
        prefs.automaticBackupsStorageLocation = "content://folder.test/tree/root"
        // Built with the app's worker factory so its injected dependencies resolve. doWork is then
        // called directly inside runBlocking.
        val worker = TestListenableWorkerBuilder<BackupWorker>(app).setWorkerFactory(app.workerFactory).build()
        worker.doWork()
        assertTrue(FolderProvider.created!!.startsWith("automatic_backup_"))
        // The first 15 bytes are the standard SQLite file header text, so the worker wrote a
        // database file.
        assertEquals("SQLite format 3", String(written.toByteArray(), 0, 15))
        assertTrue(prefs.lastAutomaticBackupTime > 0)
    }
}
