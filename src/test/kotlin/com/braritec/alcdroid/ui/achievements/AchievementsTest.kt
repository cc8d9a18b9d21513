/*
 * Checks achievement unlocking end to end. Drinks and sober days are written through the app's
 * repositories. The unique achievement_recalc work is driven to completion with the WorkManager
 * test driver. Results are read from the BAC view model's unlock flow, from raw preferences and
 * from the achievements screen. Each test reinitialises WorkManager with the app's worker factory
 * and marks the disclaimer as shown before any activity launches. Runs are pushed along by hand
 * because an enqueued run waits on an initial delay that only the driver marks as met.
 */
package com.braritec.alcdroid.ui.achievements

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.braritec.alcdroid.AlcDroidApp
import com.braritec.alcdroid.MainActivity
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.domain.achievements.AchievementUnlock
import com.braritec.alcdroid.ui.screens.achievements.AchievementsScreen
import com.braritec.alcdroid.ui.screens.bac.BacViewModel
import com.braritec.alcdroid.widget.BacWidgetEntryPoint
import com.braritec.alcdroid.work.AchievementRecalcWorker
import dagger.hilt.android.EntryPointAccessors
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AchievementsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<AlcDroidApp>()
    private val deps = EntryPointAccessors.fromApplication(app, BacWidgetEntryPoint::class.java)

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build(),
        )
        // Set before each test, ahead of any MainActivity launch.
        deps.prefs().disclaimerShown = true
    }

    /**
     * Runs the recalculation that the writes scheduled; a write during a run (the first-start
     * seeding runs in the background) replaces it with a new one, which is run too.
     */
    private fun runScheduledRecalc() {
        // The lambda queries afresh on each call, because the unique work can be replaced by new
        // entries while the loop runs.
        val works = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("achievement_recalc").get() }
        val deadline = System.currentTimeMillis() + 5_000
        // Each pass marks the delay as met for every ENQUEUED entry; runCatching keeps one failing
        // call from ending the loop. The loop repeats while any entry is unfinished, for at most 5
        // seconds.
        do {
            works().filter { it.state == WorkInfo.State.ENQUEUED }
                .forEach { runCatching { WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(it.id) } }
            Thread.sleep(20)
        } while (works().any { !it.state.isFinished } && System.currentTimeMillis() < deadline)
        // Only the last entry has to have succeeded, since earlier ones may have been replaced.
        assertEquals(WorkInfo.State.SUCCEEDED, works().last().state)
    }

    private fun logDrinkAndSoberDay() = runBlocking {
        // The start is one day before now, so the drink lies fully in the past.
        val start = System.currentTimeMillis() - 86_400_000L
        deps.drinkRepository().insert(DrinkEntity(name = "Beer", volume = 500.0, percent = 5.0, startTime = start, endTime = start + 1_800_000L))
        // A day four days back is logged with BAC 0.0; the test expects this to unlock
        // first_sober_day.
        deps.loggedDayRepository().logDay(LocalDate.now().minusDays(4), 0.0)
    }

    @Test
    fun loggedDataUnlocksOnceAndRaisesTheSnackbar() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val unlocks = java.util.Collections.synchronizedList(mutableListOf<AchievementUnlock>())
            // The scope is started from onActivity on the main thread and cancelled at the end, so
            // the collector does not outlive the test.
            val scope = CoroutineScope(Dispatchers.Unconfined)
            scenario.onActivity { activity ->
                scope.launch { ViewModelProvider(activity)[BacViewModel::class.java].newAchievements.collect { unlocks += it } }
            }
            logDrinkAndSoberDay()
            runScheduledRecalc()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(setOf("first_drink", "first_sober_day"), unlocks.map { it.id }.toSet())
            // Announced in the order of the list, sobriety first.
            compose.onNodeWithText(app.getString(R.string.bac_achievement_unlocked, "First Sober Day")).assertExists()

            // A further recalculation without new data unlocks nothing new.
            AchievementRecalcWorker.schedule(app)
            runScheduledRecalc()
            assertEquals(2, unlocks.size)
            scope.cancel()
        }
    }

    @Test
    fun unloggedDaysCountTowardAGoalOnlyWhereTheyCountAsSober() {
        val raw = deps.prefs().rawPreferences
        runBlocking {
            // One 330 ml beer, 40 days before now, and nothing logged since.
            val start = System.currentTimeMillis() - 40 * 86_400_000L
            deps.drinkRepository().insert(DrinkEntity(name = "Beer", volume = 330.0, percent = 5.0, startTime = start, endTime = start + 1_800_000L))
        }
        runScheduledRecalc()
        // A missing key reads as 0, which means the achievement is not unlocked; after the change
        // any positive value counts as unlocked.
        assertEquals(0L, raw.getLong("achievement_steady_week", 0L))
        // With unlogged days counted as sober, the same 40 days within the goal make a steady week.
        deps.prefs().unloggedAsSober = true
        // The preference change does not start a run here, so one is scheduled by hand.
        AchievementRecalcWorker.schedule(app)
        runScheduledRecalc()
        assertTrue(raw.getLong("achievement_steady_week", 0L) > 0L)
    }

    @Test
    fun screenListsUnlockedAchievementsAsNewWithTheirDate() {
        logDrinkAndSoberDay()
        runScheduledRecalc()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.setContent { AchievementsScreen(rememberNavController()) } }
            // The list loads in the background.
            compose.waitUntil(5_000) { compose.onAllNodesWithText("2 of 34 unlocked").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("First Drink").assertExists()
            compose.onNodeWithText("First Sober Day").assertExists()
            // There are exactly two NEW badges, one for each unlock from this test.
            compose.onAllNodesWithText("NEW").assertCountEquals(2)
            // Both unlocks happened during this test, so their date is today, in this pattern and
            // the default locale.
            val today = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(Date())
            compose.onAllNodesWithText("Unlocked on $today").assertCountEquals(2)
        }
    }
}
