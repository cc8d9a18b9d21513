package com.braritec.alcdroid.ui.drink

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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

/** The app's own start: the add-drink quick action opens the form, and the saved drink is listed on the BAC screen. */
@RunWith(RobolectricTestRunner::class)
class AddDrinkInAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun quickActionDrinkIsSavedAndListed() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE).edit().putBoolean("disclaimerShown", true).commit()
        val intent = Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_QUICK_ACTION, MainActivity.QUICK_ACTION_ADD_DRINK)
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.onNodeWithText(app.getString(R.string.add_drink_name_optional)).performTextInput("Pils")
            compose.onNodeWithText(app.getString(R.string.add_drink_volume)).performTextInput("500")
            compose.onNodeWithText(app.getString(R.string.add_drink_abv)).performTextInput("5")
            compose.onNodeWithText(app.getString(R.string.action_save)).performScrollTo().performClick()
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Pils").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(app.getString(R.string.add_drink_volume)).assertDoesNotExist()
        }
    }
}
