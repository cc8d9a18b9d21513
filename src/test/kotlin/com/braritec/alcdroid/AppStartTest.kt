/*
 * Robolectric UI tests that start MainActivity through launch. launch first stores the onboarding
 * flag in the default shared preferences and then applies the caller's intent changes. The empty
 * Compose rule attaches to whichever activity the scenario starts, and each test checks the screen
 * by its text.
 */
package com.braritec.alcdroid

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.text.DateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start: first run, and the intents a user reaches the app with once onboarded. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun launch(onboarded: Boolean, intent: Intent.() -> Unit = {}): ActivityScenario<MainActivity> {
        // commit writes synchronously, so the flag is stored before the activity reads it.
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
            .edit().putBoolean("disclaimerShown", onboarded).commit()
        return ActivityScenario.launch(Intent(context, MainActivity::class.java).apply(intent))
    }

    @Test
    fun firstRunShowsOnboarding() {
        launch(onboarded = false).use {
            compose.onNodeWithText(context.getString(R.string.onboarding_welcome_title)).assertExists()
        }
    }

    @Test
    fun deepLinkOpensThatDay() {
        val day = LocalDate.now().minusDays(3)
        // Three days back keeps the day in the past. The deep link carries its epoch day number.
        launch(onboarded = true) { action = Intent.ACTION_VIEW; data = Uri.parse("alcotrack://summary/day/${day.toEpochDay()}") }.use {
            // The day starts in the system zone, and the test expects the screen to show it in the
            // medium date format of the default locale.
            val millis = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
            compose.onNodeWithText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(millis))).assertExists()
        }
    }

    @Test
    fun sharedTextOpensAddDrinkPrefilled_savedDrinkIsListedOnTheBacScreenForGood() {
        launch(onboarded = true) { action = Intent.ACTION_SEND; type = "text/plain"; putExtra(Intent.EXTRA_TEXT, "Pale Ale") }.use {
            compose.onNodeWithText("Pale Ale").assertExists()
            compose.onNodeWithText(context.getString(R.string.screen_add_drink)).assertExists()
            // A volume of 500 and an ABV of 5 complete the form so that save can succeed.
            compose.onNodeWithText(context.getString(R.string.add_drink_volume)).performTextInput("500")
            compose.onNodeWithText(context.getString(R.string.add_drink_abv)).performTextInput("5")
            compose.onNodeWithText(context.getString(R.string.action_save)).performScrollTo().performClick()
            // Back on the BAC screen, which lists the drink; the shared text does not open Add drink again.
            val form = context.getString(R.string.add_drink_name_optional)
            // This waits up to 10 seconds for the form's field label to disappear, which shows
            // that saving navigated back.
            compose.waitUntil(10_000) { compose.onAllNodesWithText(form).fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Pale Ale").assertExists()
            // The test checks again once the UI is idle, so a reopening of the form after settling
            // would still fail it.
            compose.waitForIdle()
            compose.onNodeWithText(form).assertDoesNotExist()
        }
    }
}
