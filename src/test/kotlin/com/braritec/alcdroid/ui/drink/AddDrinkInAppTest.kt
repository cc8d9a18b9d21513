/*
 * Adds a drink in the launched app using only its visible screens: the add button, then a form
 * from scratch, then save, after which the drink appears on the BAC screen. The disclaimer flag is
 * written straight into shared preferences before launch so the app starts on the BAC screen.
 */
package com.braritec.alcdroid.ui.drink

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.braritec.alcdroid.MainActivity
import com.braritec.alcdroid.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the BAC screen of the started app: picker, custom drink, form; the saved drink is listed on the BAC screen. */
@RunWith(RobolectricTestRunner::class)
class AddDrinkInAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun customDrinkFromThePickerIsSavedAndListed() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        // commit writes synchronously, so the flag is stored before the activity starts.
        app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE).edit().putBoolean("disclaimerShown", true).commit()
        // use closes the scenario when the block ends, even when an assertion fails.
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java)).use {
            compose.onNodeWithContentDescription(app.getString(R.string.bac_drink_add)).performClick()
            // Skips the presets and opens an empty form.
            compose.onNodeWithText(app.getString(R.string.add_drink_create_from_scratch)).performClick()
            // The form's fields are found by their label text.
            compose.onNodeWithText(app.getString(R.string.add_drink_name_optional)).performTextInput("Pils")
            compose.onNodeWithText(app.getString(R.string.add_drink_volume)).performTextInput("500")
            compose.onNodeWithText(app.getString(R.string.add_drink_abv)).performTextInput("5")
            // Scrolls first, as Save may lie below the visible area.
            compose.onNodeWithText(app.getString(R.string.action_save)).performScrollTo().performClick()
            // Back on the BAC screen, which lists the new drink.
            compose.waitUntil(10_000) { compose.onAllNodesWithText(app.getString(R.string.add_drink_name_optional)).fetchSemanticsNodes().isEmpty() }
            // The form has closed by this point, so the name is looked up on the BAC screen.
            compose.onNodeWithText("Pils").assertExists()
        }
    }
}
