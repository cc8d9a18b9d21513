/*
 * Calls SettingsViewModel actions inside a launched MainActivity and checks their effect on the
 * app's repositories and preferences. The settings helper runs a block on the main thread with the
 * view model and the activity's ViewModelProvider. It then idles the main looper until a
 * completion condition holds or the rounds run out. Assertions afterwards read the same singletons
 * through the Hilt entry point.
 */
package com.braritec.alcdroid.settings

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.braritec.alcdroid.AlcDroidApp
import com.braritec.alcdroid.MainActivity
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.data.settings.ThemeMode
import com.braritec.alcdroid.ui.screens.settings.SettingsViewModel
import com.braritec.alcdroid.ui.theme.ThemeViewModel
import com.braritec.alcdroid.widget.BacWidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = ApplicationProvider.getApplicationContext<AlcDroidApp>()
    private val deps = EntryPointAccessors.fromApplication(app, BacWidgetEntryPoint::class.java)

    @Before
    fun setUp() {
        // The app's worker factory and a synchronous executor let any work the actions enqueue run
        // at once on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build(),
        )
    }

    /** Runs [block] with the settings view model of a started MainActivity, then until [done]. */
    private fun settings(done: () -> Boolean = { true }, block: (SettingsViewModel, ViewModelProvider) -> Unit) {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { block(ViewModelProvider(it)[SettingsViewModel::class.java], ViewModelProvider(it)) }
            // There are up to 500 rounds, each with a 10 ms sleep. If done never turns true, the
            // helper just returns after the last round and leaves failure to the assertions.
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(10)
            }
        }
    }

    @Test
    fun volumeUnitChangeWithConversionRescalesStoredDrinks() = runBlocking {
        val id = deps.drinkRepository().insert(DrinkEntity(name = "Beer", volume = 500.0, percent = 5.0, startTime = 1_000L, endTime = 2_000L))
        // The wait ends once the preference reads cl. Converting from ml to cl divides by 10, so
        // 500 ml becomes 50.
        settings({ deps.prefs().volumeUnit == "cl" }) { vm, _ -> vm.applyVolumeUnitConversion("ml", "cl") }

        assertEquals("cl", deps.prefs().volumeUnit)
        assertEquals(50.0, deps.drinkRepository().getDrinkById(id)!!.volume, 1e-9)
    }

    @Test
    fun darkThemeChosenInSettingsReachesTheAppTheme() {
        lateinit var theme: ThemeViewModel
        // theme is assigned inside onActivity, which runs before done is first polled, so the
        // lateinit is set in time.
        settings({ theme.themeMode.value == ThemeMode.DARK }) { vm, provider ->
            theme = provider[ThemeViewModel::class.java]
            vm.setThemeMode(ThemeMode.DARK)
        }

        // The change made through the settings view model shows up in the separately obtained
        // theme view model.
        assertEquals(ThemeMode.DARK, theme.themeMode.value)
    }

    @Test
    fun resetHistoryDeletesDrinksAndLoggedDays() = runBlocking {
        deps.drinkRepository().insert(DrinkEntity(name = "Wine", volume = 200.0, percent = 12.0, startTime = 1_000L, endTime = 2_000L))
        deps.loggedDayRepository().logDay(LocalDate.now().minusDays(2), 0.0)
        // The done condition polls the logged days with runBlocking on the test thread; drinks are
        // checked only afterwards.
        settings({ runBlocking { deps.loggedDayRepository().getAllLoggedDaysOnce().isEmpty() } }) { vm, _ -> vm.resetDrinkHistory() }

        assertTrue(deps.drinkRepository().getAllDrinks().isEmpty())
        assertNull(deps.loggedDayRepository().getLoggedDay(LocalDate.now().minusDays(2)))
    }
}
