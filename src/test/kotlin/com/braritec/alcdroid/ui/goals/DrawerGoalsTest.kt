/*
 * Launches the app with one beer logged yesterday and drives the navigation drawer. It opens each
 * screen entry and goes back, then checks the weekly alcohol goal's card and detail sheet. setUp
 * starts the test WorkManager and sets the disclaimer flag and a midnight day start before any
 * launch, so the app opens on the BAC screen and the beer counts for yesterday. A second test
 * turns fun content off and checks that the drawer has no cocktails entry and that a locked Plus
 * goal opens the paywall.
 */
package com.braritec.alcdroid.ui.goals

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.braritec.alcdroid.AlcDroidApp
import com.braritec.alcdroid.MainActivity
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.widget.BacWidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawerGoalsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<AlcDroidApp>()
    /**
     * The app's own singletons, the same ones MainActivity reads.
     */
    private val deps = EntryPointAccessors.fromApplication(app, BacWidgetEntryPoint::class.java)

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        deps.prefs().disclaimerShown = true
        // Days start at midnight, so a drink at noon yesterday counts for yesterday.
        deps.prefs().dayBegins = "00:00"
    }

    private fun launchWithBeerYesterday(): ActivityScenario<MainActivity> {
        // One beer yesterday, under the default weekly goal of 140 g.
        val start = LocalDate.now().minusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        runBlocking {
            deps.drinkRepository().insert(DrinkEntity(name = "Beer", volume = 500.0, percent = 5.0, startTime = start, endTime = start + 1_800_000L))
        }
        // The drawer opens right after launch, so callers start with it open.
        return ActivityScenario.launch(MainActivity::class.java).also { openDrawer() }
    }

    private fun openDrawer() = compose.onNodeWithContentDescription(app.getString(R.string.action_menu)).performClick()

    @Test
    fun drawerReachesAScreenAndShowsGoalProgressWithDetailSheet() {
        launchWithBeerYesterday().use { scenario ->
            compose.onNodeWithText(app.getString(R.string.screen_achievements)).performScrollTo().performClick()
            compose.waitUntil(5_000) { compose.onAllNodesWithText("of 34 unlocked", substring = true).fetchSemanticsNodes().isNotEmpty() }
            // System back returns from the opened screen to the BAC screen.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // Every other entry leaves the BAC screen for its own.
            for (id in listOf(R.string.screen_stats, R.string.screen_presets, R.string.screen_cocktails, R.string.screen_backups, R.string.screen_settings, R.string.about_title)) {
                openDrawer()
                compose.onNodeWithText(app.getString(id)).performScrollTo().performClick()
                // The menu button belongs to the BAC screen, so its absence shows that another
                // screen is open.
                compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription(app.getString(R.string.action_menu)).fetchSemanticsNodes().isEmpty() }
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            }

            openDrawer()
            compose.onNodeWithText("Goals").assertExists()
            // Opening the goal shows its detail sheet.
            compose.onNodeWithText("Weekly alcohol").performScrollTo().performClick()
            compose.onNodeWithText("History").assertExists()
            compose.onNodeWithText("On track").assertExists()
            compose.onNodeWithText("🔥 2 days").assertExists()
            // A heatmap tile shows its day's value when tapped.
            compose.onAllNodes(hasText(LocalDate.now().minusDays(1).dayOfMonth.toString()) and hasClickAction()).onFirst().performClick()
            // The tapped tile's value line contains this fixed text.
            compose.onNodeWithText("/day · ", substring = true).assertExists()
        }
    }

    @Test
    fun lockedPlusGoalOpensThePaywallAndCocktailsNeedFunContent() {
        // Set before launch, so the drawer is built without the cocktails entry.
        deps.prefs().showFunContent = false
        launchWithBeerYesterday().use {
            compose.onNodeWithText(app.getString(R.string.screen_cocktails)).assertDoesNotExist()
            // The BAC target is a Plus goal, locked for a free user.
            compose.onNodeWithText("Unlock with Plus").performClick()
            compose.onNodeWithText(app.getString(R.string.paywall_title)).assertExists()
        }
    }
}
