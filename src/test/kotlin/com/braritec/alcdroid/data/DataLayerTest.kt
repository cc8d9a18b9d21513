package com.braritec.alcdroid.data

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.braritec.alcdroid.AlcDroidApp
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.widget.BacWidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data layer as the app's Hilt graph hands it out: Room, repositories, BAC use case, preferences. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app = ApplicationProvider.getApplicationContext<AlcDroidApp>()
    private val deps = EntryPointAccessors.fromApplication(app, BacWidgetEntryPoint::class.java)
    private val drinks = deps.drinkRepository()
    private val prefs = deps.prefs()
    private val day = LocalDate.now().minusDays(10)

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build(),
        )
    }

    private fun at(date: LocalDate, hour: Int) = date.atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun beer(start: Long, ml: Double = 500.0) =
        DrinkEntity(name = "Beer", volume = ml, percent = 5.0, startTime = start, endTime = start + 30 * 60_000L)

    @Test
    fun drinkIsReadBackByDayAndCountedInDailyStats() = runBlocking {
        drinks.insert(beer(at(day, 20)))
        // 03:00 is before the default day start of 08:00, so this drink belongs to the evening before.
        drinks.insert(beer(at(day.plusDays(1), 3)))
        val (start, end) = deps.bacUseCase().dayWindow(day)

        assertEquals(2, drinks.getDrinksInRangeOnce(start, end - 1).size)
        assertTrue(drinks.getDrinksInRangeOnce(end, end + 86_400_000L).isEmpty())
        val stats = drinks.getDailyStats(-1L, -1L, prefs.dayBeginsOffsetSeconds, 2.5, 1.0, 0.789, 1.0)
        assertEquals(listOf(day.format(DateTimeFormatter.BASIC_ISO_DATE)), stats.map { it.day })
        assertEquals(2, stats[0].num_drinks)
        // A drink without a cost is charged the default price.
        assertEquals(5.0, stats[0].total_cost, 1e-9)
        assertEquals(day.toEpochDay(), prefs.currentSessionEpochDay(at(day.plusDays(1), 3)))
        assertTrue(drinks.getDailyStats(at(day, 0) - 86_400_000L * 30, at(day, 0) - 86_400_000L * 20, 0, 0.0, 1.0, 1.0, 1.0).isEmpty())
    }

    @Test
    fun bacOfTwoDrinksRisesAndFallsToZeroAtSoberTime() = runBlocking {
        drinks.insert(beer(at(day, 20)))
        drinks.insert(beer(at(day, 21)))
        val bac = deps.bacUseCase()
        val result = bac.calculate(day)
        val curve = result.bacCurve
        val peakAt = result.peakTimeMs!!
        val soberAt = result.soberAtMs!!

        assertTrue(result.peakBac > 0.3)
        assertEquals(0.0, bac.bacCalculator.getBacAt(curve, at(day, 20)), 0.0)
        assertTrue(bac.bacCalculator.getBacAt(curve, at(day, 21)) in 0.01..result.peakBac)
        assertTrue(soberAt > peakAt)
        assertTrue(bac.bacCalculator.getBacAt(curve, soberAt - 60_000L) > 0.0)
        assertEquals(0.0, bac.bacCalculator.getBacAt(curve, soberAt), 1e-9)
        assertEquals(1000.0, result.totalVolumeMl, 1e-9)

        // Stored volumes are in the chosen unit: 50 cl is half a litre. An equal second drink counts too.
        prefs.volumeUnit = "cl"
        drinks.insert(beer(at(day.minusDays(3), 20), ml = 50.0))
        val one = bac.calculate(day.minusDays(3))
        assertEquals(500.0, one.totalVolumeMl, 1e-9)
        drinks.insert(beer(at(day.minusDays(3), 20), ml = 50.0))
        assertTrue(bac.calculate(day.minusDays(3)).peakBac > 2 * one.peakBac)
        // Three equal drinks reach the peak of one drink of all three volumes.
        drinks.insert(beer(at(day.minusDays(3), 20), ml = 50.0))
        drinks.insert(beer(at(day.minusDays(12), 20), ml = 150.0))
        assertEquals(bac.calculate(day.minusDays(12)).peakBac, bac.calculate(day.minusDays(3)).peakBac, 1e-4)
        // A day without drinks has no curve and no sober time.
        val empty = bac.calculate(day.minusDays(8))
        assertEquals(0.0, empty.peakBac, 0.0)
        assertNull(empty.soberAtMs)
    }

    @Test
    fun firstRunSeedsEachEmptyTableOnce() = runBlocking {
        val tables = listOf("presets", "bac_effects", "reminders", "context_tags")
        fun counts(): List<Long> {
            val db = SQLiteDatabase.openDatabase(app.getDatabasePath("alcdroid").path, null, SQLiteDatabase.OPEN_READONLY)
            return db.use { d -> tables.map { DatabaseUtils.queryNumEntries(d, it) } }
        }
        // The app starts the seeding itself; wait for it, then run it again.
        drinks.getTotalDrinkCount() // opens (creates) the database file
        val seeded = listOf(5L, 15L, 7L, 5L)
        var waited = 0
        while (counts() != seeded && waited++ < 200) Thread.sleep(50)
        assertEquals(seeded, counts())
        app.migrationManager.runIfNeededAsync()
        assertEquals(seeded, counts())
        // Seeded defaults do not count as the user's own effects or tags.
        assertFalse(prefs.hasCustomizedBacEffects() || prefs.hasCustomizedContextTags())
    }

    @Test
    fun preferenceIsReadBackUnderItsKey() {
        prefs.metabolismRate = 0.2
        assertEquals("0.2", prefs.rawPreferences.getString(AppPreferences.KEY_METABOLISM_RATE, null))
        assertEquals(0.2, AppPreferences(app).metabolismRate, 0.0)
        // Text settings accept a decimal comma; the day start turns into seconds after midnight.
        prefs.rawPreferences.edit().putString(AppPreferences.KEY_LEGAL_LIMIT, "0,8").commit()
        prefs.dayBegins = "06:30"
        assertEquals(0.8, prefs.legalLimit, 0.0)
        assertEquals(23_400L, prefs.dayBeginsOffsetSeconds)
        // The old day-start key is renamed on the first run.
        prefs.rawPreferences.edit().remove(AppPreferences.KEY_DAY_BEGINS).putString("dayBegins", "05:00").commit()
        prefs.migrationDone = false
        app.migrationManager.runIfNeeded()
        assertEquals("05:00", prefs.dayBegins)
    }
}
