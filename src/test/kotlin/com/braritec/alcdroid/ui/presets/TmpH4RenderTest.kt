package com.braritec.alcdroid.ui.presets

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import com.braritec.alcdroid.data.db.entity.PresetEntity
import com.braritec.alcdroid.ui.drink.DrinkTestGraph
import com.braritec.alcdroid.ui.screens.drink.*
import com.braritec.alcdroid.ui.screens.presets.*
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h1600dp")
class TmpH4RenderTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val g = DrinkTestGraph(ApplicationProvider.getApplicationContext())
    private fun dump(tag: String) { compose.waitForIdle(); Regex("""(?:Text|EditableText|ContentDescription) = '\[(.*)]'""").findAll(compose.onRoot(useUnmergedTree = true).printToString(Int.MAX_VALUE)).forEach { println("DBG $tag: " + it.groupValues[1]) } }

    @Test fun editPreset() {
        val id = runBlocking { g.presets.insert(PresetEntity(name = "Beer", volume = "500", percent = "5")); }
        val vm = EditPresetViewModel(g.presets, g.drinks, g.prefs, SavedStateHandle(mapOf("presetId" to id)), g.icons, g.drinkDb)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { EditPresetScreen(rememberNavController(), vm) }
        g.await { vm.name.value == "Beer" }
        dump("edit")
    }
    @Test fun tags() {
        runBlocking { g.tags.insert("Party", 0xFFE53935.toInt()) }
        val vm = ContextTagsViewModel(g.tags)
        val evm = EditContextTagViewModel(g.tags, SavedStateHandle(mapOf("tagId" to 1L)))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { Column { ContextTagsScreen({}, rememberNavController(), vm) } }
        dump("tags")
    }
    @Test fun editTag() {
        runBlocking { g.tags.insert("Party", 0xFFE53935.toInt()) }
        val evm = EditContextTagViewModel(g.tags, SavedStateHandle(mapOf("tagId" to 1L)))
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { EditContextTagScreen(1L, {}, evm) }
        g.await { evm.state.value.label == "Party" }
        dump("edittag")
    }
    @Test fun picker() {
        val p = PresetEntity(id = 3, name = "Beer", volume = "500", percent = "5")
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            PresetPickerDialog(listOf(p), g.icons, {}, {}, {}, {}, {}, { g.drinkDb.search(it) }, mapOf(3L to 2), "ml")
        }
        dump("picker")
    }
}
