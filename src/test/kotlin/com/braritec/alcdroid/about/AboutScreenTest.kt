/*
 * Drives the about screen inside a bare Robolectric activity. It checks the version text, then
 * opens and closes the disclaimer dialog, then taps the rating entry and reads back the intent the
 * activity tried to start. The scrollable list is found once and reused for both scrolls.
 */
package com.braritec.alcdroid.about

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.braritec.alcdroid.ui.screens.about.AboutScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The plain Application replaces the app's own application class, so the screen is composed
 * without that class's setup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AboutScreenTest {
    /**
     * The empty rule brings no activity of its own, so the test builds one itself and can later
     * read that activity's shadow.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheVersionOpensTheDisclaimerAndRatesInTheStore() {
        // setup() moves the activity through create, start and resume before content is set.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AboutScreen(onBack = {}) }

        compose.onNodeWithText("Version 4.2.1").assertExists()
        // Entries below the fold are not composed until performScrollToNode brings them in, so
        // text lookups need this scroll first.
        val list = compose.onNode(hasScrollToNodeAction())
        list.performScrollToNode(hasText("Disclaimer"))
        compose.onNodeWithText("Disclaimer").performClick()
        compose.onNodeWithText("Close").performClick()
        compose.onNodeWithText("Close").assertDoesNotExist()

        list.performScrollToNode(hasText("Rate the app"))
        compose.onNodeWithText("Rate the app").performClick()
        // nextStartedActivity hands back the intent recorded by the shadow; Robolectric does not
        // actually launch it.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("market://details?id=${activity.packageName}", started.dataString)
    }
}
