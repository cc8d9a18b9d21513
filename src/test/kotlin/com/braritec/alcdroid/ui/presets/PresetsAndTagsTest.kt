/*
 * Tests the preset editor, the presets list and the context tag editor against DrinkTestGraph's
 * in-memory database. Each test builds its view models by hand with saved-state arguments and
 * drives them. It then waits with await until a loaded or saved flag shows and reads the
 * repositories or the screen. Each change is checked where it lands: on the drinks linked to a
 * preset or tagged with a tag, in the drink form's tag list, or in the rendered list.
 */
package com.braritec.alcdroid.ui.presets

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.braritec.alcdroid.data.ads.AdMobAdsManager
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.data.db.entity.PresetEntity
import com.braritec.alcdroid.ui.ads.LocalAdsManager
import com.braritec.alcdroid.ui.drink.DrinkTestGraph
import com.braritec.alcdroid.ui.screens.drink.EditContextTagViewModel
import com.braritec.alcdroid.ui.screens.presets.EditPresetViewModel
import com.braritec.alcdroid.ui.screens.presets.PresetsScreen
import com.braritec.alcdroid.ui.screens.presets.PresetsViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PresetsAndTagsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val g = DrinkTestGraph(ApplicationProvider.getApplicationContext())

    /**
     * Saved-state arguments stand in for the editor's navigation arguments.
     */
    private fun editor(vararg args: Pair<String, Any>) =
        EditPresetViewModel(g.presets, g.drinks, g.prefs, SavedStateHandle(mapOf(*args)), g.icons, g.drinkDb, g.bacUseCase)

    /**
     * Inserts one beer and returns its id; tags fills the drink's contextTags text, which the
     * tests set to a tag id.
     */
    private fun drink(presetId: Long = -1, tags: String = "") = runBlocking {
        g.drinks.insert(DrinkEntity(name = "Beer", volume = 500.0, percent = 5.0, startTime = 1_000, endTime = 2_000, presetId = presetId, contextTags = tags))
    }

    @Test
    fun presetCreatedFromPrefillShowsInTheList() {
        // The prefill arguments are floats, and the editor shows them as text, with 500f as
        // "500.0".
        val vm = editor("presetId" to -1L, "prefillName" to "Radler", "prefillVolumeMl" to 500f, "prefillPercent" to 2.5f)
        assertEquals(listOf("Radler", "500.0", "2.5"), listOf(vm.name.value, vm.volume.value, vm.percent.value))
        vm.save()
        // The list view model is built only after the preset is saved.
        g.await { vm.savedSuccessfully.value }

        val list = PresetsViewModel(g.presets, g.drinks, g.prefs, g.icons)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent {
                // The presets screen reads an ads manager from LocalAdsManager, so one is
                // provided.
                CompositionLocalProvider(LocalAdsManager provides AdMobAdsManager(g.app, g.prefs)) { PresetsScreen(rememberNavController(), list) }
            }
        // The list loads in the background after the first frame.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Radler", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        // useUnmergedTree finds the name even when it is merged into a larger node.
        compose.onNodeWithText("Radler", useUnmergedTree = true).assertExists()
    }

    @Test
    fun newPercentWithUpdateDrinksChangesTheLoggedDrinks() {
        // The drink is linked to this preset through presetId.
        val id = runBlocking { g.presets.insert(PresetEntity(name = "Beer", volume = "500", percent = "5")) }
        val drinkId = drink(presetId = id)
        val vm = editor("presetId" to id)
        g.await { vm.name.value == "Beer" }
        vm.percent.value = "6"
        vm.save()
        // Changing the percent of a preset that drinks use makes save ask whether to update them,
        // with their count.
        g.await { vm.updateDrinksDialog.value != null }
        assertEquals(1, vm.updateDrinksDialog.value!!.drinkCount)
        // Confirming updates the linked drink and finishes the save.
        vm.confirmUpdateDrinks()
        g.await { vm.savedSuccessfully.value }
        assertEquals(6.0, runBlocking { g.drinks.getDrinkById(drinkId)!!.percent }, 0.0)
    }

    @Test
    fun renamedTagShowsOnItsDrink() {
        val tagId = runBlocking { g.tags.insert("Party") }
        val drinkId = drink(tags = "$tagId")
        // The editor loads the tag named by tagId, and the label check below waits for that load.
        val vm = EditContextTagViewModel(g.tags, SavedStateHandle(mapOf("tagId" to tagId)))
        g.await { vm.state.value.label == "Party" }
        // Renaming changes only the label, and the drink keeps the tag's id in contextTags.
        vm.setLabel("Dinner")
        vm.save()
        g.await { vm.state.value.isSaved }

        val form = g.addDrinkViewModel("drinkId" to drinkId)
        // The form loads the tag options and the drink's tags separately, so the wait needs both.
        g.await { form.state.value.contextTagOptions.isNotEmpty() && form.state.value.contextTags.isNotEmpty() }
        // Maps the drink's tag ids to labels through the options.
        assertEquals(listOf("Dinner"), form.state.value.contextTagOptions.filter { it.id in form.state.value.contextTags }.map { it.label })
    }

    @Test
    fun tagDeletedInItsEditorIsGoneOnceTheEditorHasLeft() {
        val tagId = runBlocking { g.tags.insert("Party") }
        val drinkId = drink(tags = "$tagId")
        val store = ViewModelStore()
        // Built through a ViewModelStore so the test can clear it, as the editor leaving would.
        val vm = ViewModelProvider(store, viewModelFactory {
            initializer { EditContextTagViewModel(g.tags, SavedStateHandle(mapOf("tagId" to tagId))) }
        })[EditContextTagViewModel::class.java]
        g.await { vm.state.value.label == "Party" }
        vm.delete()
        // The editor leaves once isSaved is set, and its view model's scope ends with it.
        g.await { vm.state.value.isSaved }
        store.clear()
        // These checks run after the scope has ended: the tag is gone and the drink's tag text is
        // empty.
        assertTrue(runBlocking { g.tags.getAllTagsOnce() }.none { it.id == tagId })
        assertEquals("", runBlocking { g.drinks.getDrinkById(drinkId)!!.contextTags })
    }

    @Test
    fun presetPreviewOfAnImperialBodyEqualsTheMetricOne() {
        fun preview(height: Int, weight: Int, heightUnit: String, weightUnit: String): Double {
            // Each call overwrites the preferences before building a new editor, so the two
            // previews differ only in the body data.
            g.prefs.height = height; g.prefs.weight = weight; g.prefs.heightUnit = heightUnit; g.prefs.weightUnit = weightUnit
            val vm = editor("presetId" to -1L, "prefillVolumeMl" to 500f, "prefillPercent" to 5f)
            // Gives the preview flow a collector in the view model's scope while its value is
            // read.
            vm.viewModelScope.launch { vm.previewBacPermil.collect {} }
            g.await { vm.previewBacPermil.value > 0.0 }
            return vm.previewBacPermil.value
        }
        // 70 in and 150 lb are 177 cm and 68 kg once BacUseCase truncates them to whole numbers.
        assertEquals(preview(177, 68, "cm", "kg"), preview(70, 150, "in", "lb"), 0.0)
    }
}
