/*
 * Runs the first start of MainActivity through every onboarding step, then checks the preferences
 * the flow stored and that the onboarding has closed. No disclaimer flag is set beforehand, so the
 * activity opens on onboarding. The test taps each step through its string resource, in the order
 * the flow presents them.
 */
package com.braritec.alcdroid.ui.onboarding

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import com.braritec.alcdroid.MainActivity
import com.braritec.alcdroid.R
import com.braritec.alcdroid.widget.BacWidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Takes the first node with exactly this text and scrolls it into view before clicking, as a
     * step may be taller than the screen.
     */
    private fun click(id: Int) = compose.onAllNodesWithText(compose.activity.getString(id)).onFirst().performScrollTo().performClick()

    @Test
    fun firstStartWalksThroughOnboardingToTheBacScreen() {
        click(R.string.onboarding_get_started)
        click(R.string.onboarding_continue)
        click(R.string.settings_gender_female)
        // Replaces the weight field's content, so any prefilled value is dropped.
        compose.onNodeWithText(compose.activity.getString(R.string.settings_weight)).performTextReplacement("64")
        click(R.string.onboarding_continue)
        click(R.string.onboarding_goal_mindful_title)
        click(R.string.action_skip_for_now)
        // Without the pro bridge or an old backup the import offers "start fresh"; with the bridge, "no, start fresh".
        val fresh = listOf(R.string.onboarding_start_fresh, R.string.onboarding_no_start_fresh)
        val shown = { id: Int -> compose.onAllNodesWithText(compose.activity.getString(id)).fetchSemanticsNodes().isNotEmpty() }
        // Waits until either import choice is shown, then taps the first one present.
        compose.waitUntil(5_000) { fresh.any(shown) }
        click(fresh.first(shown))
        click(R.string.onboarding_start_tracking)
        compose.waitForIdle()

        // Reads the preferences through the same entry point the app uses.
        val prefs = EntryPointAccessors.fromApplication(compose.activity.application, BacWidgetEntryPoint::class.java).prefs()
        assertTrue(prefs.disclaimerShown)
        // The female choice is stored as "f", and the weight as the typed 64.
        assertEquals("f", prefs.gender)
        assertEquals(64, prefs.weight)
        assertEquals(0.12, prefs.metabolismRate, 0.0)
        assertEquals(105f, prefs.weeklyAlcoholGoalG)
        // The last step's button is gone, so onboarding has closed.
        compose.onNodeWithText(compose.activity.getString(R.string.onboarding_start_tracking)).assertDoesNotExist()
    }
}
