/*
 * Builds by hand, over an in-memory Room database, the repositories, preferences, icon provider
 * and BAC use case that the drink and preset view models take. It also creates the drink view
 * model with saved-state arguments. await lets tests wait for the view models' coroutines by
 * running the Robolectric main looper. Each instance builds its own database, so graphs do not
 * share stored rows.
 */
package com.braritec.alcdroid.ui.drink

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.work.testing.WorkManagerTestInitHelper
import com.braritec.alcdroid.data.DrinkDatabaseService
import com.braritec.alcdroid.data.db.AlcDroidDatabase
import com.braritec.alcdroid.data.repository.ContextTagRepository
import com.braritec.alcdroid.data.repository.DrinkRepository
import com.braritec.alcdroid.data.repository.PresetRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.domain.bac.BacCalculator
import com.braritec.alcdroid.domain.bac.BacUseCase
import com.braritec.alcdroid.ui.icons.DrinkIconProvider
import com.braritec.alcdroid.ui.screens.drink.AddDrinkViewModel
import org.robolectric.Shadows.shadowOf

/** The singletons the drink and preset screens get from Hilt, over an in-memory database. */
class DrinkTestGraph(val app: Application) {
    /**
     * The init block runs before the property initializers below it, so the test WorkManager
     * exists before any repository is built.
     */
    init { WorkManagerTestInitHelper.initializeTestWorkManager(app) }
    val prefs = AppPreferences(app)
    val db = Room.inMemoryDatabaseBuilder(app, AlcDroidDatabase::class.java).build()
    val drinks = DrinkRepository(db.drinkDao(), db, app, prefs)
    val presets = PresetRepository(db.presetDao(), app)
    val tags = ContextTagRepository(db.contextTagDao(), db.drinkDao(), app, prefs)
    val icons = DrinkIconProvider(app)
    val drinkDb = DrinkDatabaseService(app)
    val bacUseCase = BacUseCase(drinks, BacCalculator(), prefs)

    /**
     * Each pair becomes a saved-state entry, in place of navigation arguments such as drinkId or
     * presetId.
     */
    fun addDrinkViewModel(vararg args: Pair<String, Any>) = AddDrinkViewModel(
        SavedStateHandle(mapOf(*args)), drinks, presets, tags, bacUseCase, prefs, icons, drinkDb,
    )

    /** Runs the main looper (view model coroutines) until [done] holds, for at most five seconds. */
    fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Runs every task queued on the main looper, then sleeps 10 ms so background database
            // work can move on.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Throws IllegalStateException with "timed out" if done still fails at the deadline.
        check(done()) { "timed out" }
    }
}
