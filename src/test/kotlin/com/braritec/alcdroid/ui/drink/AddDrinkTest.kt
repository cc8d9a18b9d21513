/*
 * Tests AddDrinkViewModel and DrinkIconProvider without UI, over DrinkTestGraph's in-memory
 * database. The view model loads asynchronously, so each step waits with await until its state
 * shows the loaded or saved values before calling the next method. Drinks are read back from the
 * repository to check what save stored.
 */
package com.braritec.alcdroid.ui.drink

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.braritec.alcdroid.data.db.entity.PresetEntity
import com.braritec.alcdroid.ui.icons.DrinkIconProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddDrinkTest {
    private val g = DrinkTestGraph(ApplicationProvider.getApplicationContext())
    /**
     * Reads every stored drink, blocking the test thread.
     */
    private fun stored() = runBlocking { g.drinks.getAllDrinks() }

    @Test
    fun drinkFromPresetTakesItsValuesAndEditingChangesTheVolume() {
        // The preset keeps its values as strings; a drink saved from it stores them as the numbers
        // 200, 12 and 4.
        val presetId = runBlocking { g.presets.insert(PresetEntity(name = "Wine", volume = "200", percent = "12", cost = "4")) }
        // The preset id goes in as a saved-state argument, as navigation would pass it.
        val vm = g.addDrinkViewModel("presetId" to presetId)
        g.await { vm.state.value.name == "Wine" }
        vm.save()
        g.await { stored().isNotEmpty() }
        val drink = stored().single()
        assertEquals(listOf(200.0, 12.0, 4.0), listOf(drink.volume, drink.percent, drink.cost))
        assertEquals(presetId, drink.presetId)

        // Opening with a drinkId edits the stored drink rather than adding one.
        val edit = g.addDrinkViewModel("drinkId" to drink.id)
        g.await { edit.state.value.volume == "200" }
        edit.updateVolume("330")
        edit.save()
        g.await { edit.state.value.savedSuccessfully }
        assertEquals(330.0, stored().single().volume, 0.0)
        // Editing the volume keeps the link to the preset.
        assertEquals(presetId, stored().single().presetId)
    }

    @Test
    fun zeroVolumeIsNotValidAndSavesNothing() {
        val vm = g.addDrinkViewModel()
        vm.updateVolume("0")
        vm.updatePercent("5")
        // A zero volume fails validation even with a percent set, and save then stores nothing.
        assertFalse(vm.isValid())
        vm.save()
        g.await { true }
        assertTrue(stored().isEmpty())
        assertFalse(vm.state.value.savedSuccessfully)
    }

    @Test
    fun iconsComeFromTheXmlAndDefaultsFollowSizeAndStrength() {
        assertTrue(g.icons.icons.any { it.id == DrinkIconProvider.nameToId("glass_white_wine") })
        assertEquals(64, g.icons.bitmapById(DrinkIconProvider.nameToId("glass_martini"), 64)!!.width)
        // Id 1 names no icon, so no bitmap comes back.
        assertNull(g.icons.bitmapById(1, 64))
        // Example: 40 ml at 40 % maps to the shot glass, and 500 ml at 5 % to the large beer
        // glass.
        assertEquals(DrinkIconProvider.nameToId("glass_shot"), DrinkIconProvider.defaultIconId(40.0, 40.0))
        assertEquals(DrinkIconProvider.nameToId("glass_beer_large"), DrinkIconProvider.defaultIconId(500.0, 5.0))
    }
}
