/*
 * Robolectric tests of StatsViewModel over an in-memory Room database, with repositories and
 * preferences wired by hand. viewModel() seeds the drinks, builds the view model on the same
 * database, selects the last seven days and polls until loading ends. The tests then read state
 * once and check the period totals, the prior-week comparison, the bar count, the favourite drinks
 * and the CSV export.
 */
package com.braritec.alcdroid.ui.stats

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.braritec.alcdroid.data.db.AlcDroidDatabase
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.data.repository.ContextTagRepository
import com.braritec.alcdroid.data.repository.DrinkRepository
import com.braritec.alcdroid.data.repository.LoggedDayRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.ui.screens.stats.StatsViewModel
import com.braritec.alcdroid.ui.screens.stats.TimeFrame
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Stats over drinks seeded through the repositories: one beer every other day for two weeks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = AppPreferences(app)
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh empty database and the
     * seeds never pile up.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AlcDroidDatabase::class.java).build()
    private val drinks = DrinkRepository(db.drinkDao(), db, app, prefs)
    /**
     * today is the preferences' session day, not the calendar date, so the seeded days are counted
     * by the same day reckoning that prefs gives.
     */
    private val today = LocalDate.ofEpochDay(prefs.currentSessionEpochDay())

    private fun viewModel(): StatsViewModel {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        runBlocking {
            // daysAgo takes 0, 2, 4, 6, 8, 10 and 12, which makes seven beers. The last seven days
            // (0 to 6) hold four of them, and the prior week (7 to 13) holds the three at 8, 10
            // and 12.
            for (daysAgo in 0..13 step 2) {
                val start = today.minusDays(daysAgo.toLong()).atTime(20, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                // Each beer starts at 20:00 and lasts 30 minutes (1,800,000 ms).
                drinks.insert(DrinkEntity(name = "Beer", volume = 500.0, percent = 5.0, startTime = start, endTime = start + 1_800_000))
                // Only day 2 adds a wine, at the same start and with no duration, so the period
                // has five drinks on four days.
                if (daysAgo == 2) drinks.insert(DrinkEntity(name = "Wine", volume = 200.0, percent = 12.0, startTime = start, endTime = start))
            }
        }
        val vm = StatsViewModel(app, drinks, LoggedDayRepository(db.loggedDayDao(), app),
            ContextTagRepository(db.contextTagDao(), db.drinkDao(), app, prefs), prefs)
        vm.selectTimeFrame(TimeFrame.LAST_7_DAYS.id)
        awaitLoaded(vm)
        return vm
    }

    /**
     * Polls for up to 10 s. It idles the main looper so posted main-thread work runs, and sleeps
     * to let background work move on. On timeout it returns quietly, and the later assertions fail
     * instead.
     */
    private fun awaitLoaded(vm: StatsViewModel) {
        val deadline = System.currentTimeMillis() + 10_000
        while (vm.state.value.isLoading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun lastSevenDaysCountDrinksAlcoholAndDrinkingDaysAgainstThePriorWeek() {
        val state = viewModel().state.value
        // Days 0, 2, 4 and 6 back: four beers of 19.73 g and a wine of 18.94 g.
        assertEquals(5, state.period.totalDrinks)
        assertEquals(4, state.period.drinkingDays)
        // 4 × 25 ml × 0.78924 = 78.924 g and 24 ml × 0.78924 = 18.94176 g, which makes 97.86576 g
        // in all.
        assertEquals(4 * 500 * 0.05 * 0.78924 + 200 * 0.12 * 0.78924, state.period.totalAlcoholG, 1e-6)
        assertEquals(3, state.refPeriod!!.totalDrinks)
        // One bar for each day of the seven-day range.
        assertEquals(7, state.barSeries.size)
        assertEquals(listOf("Beer", "Wine"), state.favoriteDrinks.map { it.name })
    }

    @Test
    fun csvHoldsOneLinePerDrinkOfTheRange() {
        val csv = runBlocking { viewModel().exportDrinksAsCsv() }.trim().lines()
        assertEquals("start,end,name,volume,unit,percent,alcohol_g,kcal,cost,context_tags", csv[0])
        assertEquals(5, csv.size - 1)
        // The first data row is the oldest drink, day 6 at 20:00, so rows run by ascending start.
        assertTrue(csv[1].startsWith(today.minusDays(6).toString() + " 20:00,"))
        // The wine row holds the quoted name, 200.0 ml, 12.0 % and 18.94176 g rounded to 18.9.
        assertTrue(csv.any { it.contains(",\"Wine\",200.0,ml,12.0,18.9,") })
    }
}
