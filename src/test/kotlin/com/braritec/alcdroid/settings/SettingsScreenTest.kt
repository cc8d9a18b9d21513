/*
 * Composes the settings screen inside MainActivity and checks three things. A theme picked through
 * the UI lands in preferences, a percent BAC unit changes the legal-limit choices, and the goals
 * flag opens the screen at the goals section. Preferences are read through the same Hilt entry
 * point the app uses, so values the screen writes are visible to the test.
 */
package com.braritec.alcdroid.settings

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.compose.rememberNavController
import com.braritec.alcdroid.MainActivity
import com.braritec.alcdroid.data.settings.ThemeMode
import com.braritec.alcdroid.ui.screens.settings.SettingsScreen
import com.braritec.alcdroid.widget.BacWidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun themePickedOnTheScreenIsStored() {
        compose.activity.setContent { SettingsScreen(rememberNavController()) }
        // The theme entry may lie outside the composed part of the list, so the scroll comes
        // before the lookup.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Theme"))
        compose.onNodeWithText("Theme").performClick()
        compose.onNodeWithText("Dark").performClick()
        // Waiting for idle lets the chosen option's write settle before preferences are read.
        compose.waitForIdle()

        val prefs = EntryPointAccessors.fromApplication(compose.activity.application, BacWidgetEntryPoint::class.java).prefs()
        assertEquals(ThemeMode.DARK, prefs.themeMode)
    }

    @Test
    fun legalLimitInPercentIsATenthOfThePermilleValue() {
        // The unit is set before composing, so the first frame already uses percent.
        EntryPointAccessors.fromApplication(compose.activity.application, BacWidgetEntryPoint::class.java).prefs().bacUnit = "%"
        compose.activity.setContent { SettingsScreen(rememberNavController()) }
        // performScrollToNode fails when no item has that text, so the scroll itself is the check:
        // 0.05 % is a tenth of 0.5 ‰.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("0.05 % (most EU)"))
    }

    @Test
    fun goalsRouteOpensAtTheGoalsSection() {
        compose.activity.setContent { SettingsScreen(rememberNavController(), scrollToGoals = true) }

        // There is no scroll before assertExists, so the goal item must already be composed when
        // the screen opens.
        compose.onNodeWithText("Weekly alcohol goal").assertExists()
    }
}
