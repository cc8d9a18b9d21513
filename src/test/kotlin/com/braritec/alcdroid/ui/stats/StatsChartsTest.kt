/*
 * Robolectric UI tests that start MainActivity on one logged beer, open the stats screen from the
 * drawer, and then check the "see more" charts. openStats writes the preferences and inserts the
 * drink before the launch, so the first screen already shows them. When plus is true, it replaces
 * the activity's content with AppNavigation under a Plus status. Each test closes its scenario
 * through use. One test checks that an unpaid user gets the by-period chart but no day-of-week
 * figures. The other picks today as a custom range and expects the whole beer as the figure for
 * its weekday.
 */
package com.braritec.alcdroid.ui.stats

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.braritec.alcdroid.MainActivity
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.data.settings.Units
import com.braritec.alcdroid.monetization.LocalPlusStatus
import com.braritec.alcdroid.monetization.PlusStatus
import com.braritec.alcdroid.ui.ads.LocalAdsManager
import com.braritec.alcdroid.ui.navigation.AppNavigation
import com.braritec.alcdroid.widget.BacWidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** "See more" from the stats screen of the started app; wide enough for every time-frame chip. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h1600dp")
class StatsChartsTest {
    /**
     * createEmptyComposeRule creates no content itself; it finds whatever Compose tree the
     * activity started by ActivityScenario sets up.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The entry point reaches the app's own preferences and drink repository, so what the test
     * writes here is what the launched activity reads.
     */
    private val graph = EntryPointAccessors.fromApplication(app, BacWidgetEntryPoint::class.java)

    /** Starts the app on the BAC screen with a beer logged early today, and opens the stats from the drawer. */
    private fun openStats(plus: Boolean): ActivityScenario<MainActivity> {
        graph.prefs().disclaimerShown = true
        graph.prefs().dayBegins = "00:00"
        // 00:01 today in the device zone. With the day starting at 00:00, this instant falls on
        // today's session day whatever the hour the test runs.
        val startMs = LocalDate.now().atTime(0, 1).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // insert is a suspend function, so runBlocking waits for the row before the launch. Start
        // and end are equal, so the drink has no duration.
        runBlocking { graph.drinkRepository().insert(DrinkEntity(name = "Beer", volume = 500.0, percent = 5.0, startTime = startMs, endTime = startMs)) }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // Plus only by the test's own call: the app's navigation under a Plus status given here.
        if (plus) scenario.onActivity {
            // The new content takes the ads manager from the activity, so LocalAdsManager is still
            // provided to the replaced tree.
            it.setContent {
                CompositionLocalProvider(LocalPlusStatus provides PlusStatus(isPlusUser = true), LocalAdsManager provides it.adsManager) {
                    AppNavigation(null, -1L, -1L, null, {}, {}, {})
                }
            }
        }
        // The drawer opens through the menu button's content description. onFirst picks one stats
        // entry, because onNode fails when more than one node carries that text.
        compose.onNodeWithContentDescription(app.getString(R.string.action_menu)).performClick()
        compose.onAllNodesWithText(app.getString(R.string.screen_stats)).onFirst().performClick()
        return scenario
    }

    @Test
    fun unpaidChartsShowNoDayOfWeekFigures() {
        // use closes the scenario when the block ends, even if an assertion fails.
        openStats(plus = false).use {
            compose.onNodeWithText(app.getString(R.string.stats_see_more)).performClick()
            compose.onNodeWithText(app.getString(R.string.stats_alcohol_by_period_title)).assertExists()
            // For an unpaid user the day-of-week chart title is absent, and a "Plus" label takes
            // its place.
            compose.onNodeWithText(app.getString(R.string.stats_dow_alcohol_title)).assertDoesNotExist()
            compose.onNodeWithText("Plus").assertExists()
        }
    }

    @Test
    fun withPlusTheChartsOfACustomRangeShowThatRange() {
        openStats(plus = true).use {
            compose.onNodeWithText(app.getString(R.string.stats_timeframe_custom)).performClick()
            // The filter keeps only nodes inside the date dialog, so a stats-screen text with the
            // same day number is never clicked. Today's day is chosen, then confirmed.
            compose.onAllNodesWithText(LocalDate.now().dayOfMonth.toString()).filter(hasAnyAncestor(isDialog())).onFirst().performClick()
            compose.onNodeWithText(app.getString(R.string.action_confirm)).performClick()
            compose.onNodeWithText(app.getString(R.string.stats_see_more)).performClick()
            // The custom chip on the see-more screen shows that the chosen range carried over.
            compose.onNodeWithText(app.getString(R.string.stats_timeframe_custom)).assertExists()
            // Today alone: its weekday's average is the whole beer, not a share of several weeks.
            val grams = 500 * 0.05 * Units.Alcohol.ETHANOL_DENSITY_G_PER_ML
            // grams is 25 ml of ethanol times the density, formatted with the user's alcohol unit
            // and standard-drink size, just as the screen formats it.
            compose.onNodeWithText(Units.Alcohol.format(grams, graph.prefs().alcoholUnit, graph.prefs().standardDrinkSize)).assertExists()
        }
    }
}
