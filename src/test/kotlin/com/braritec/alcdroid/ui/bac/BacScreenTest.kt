/*
 * Drives the started app's BAC day screen under Robolectric and checks what it shows against the
 * app's own Hilt singletons, which it reaches through the widget entry point. Each test seeds
 * state through start, which sets the disclaimer flag, may insert one drink and then launches
 * MainActivity, so all seeding must come before the launch. The helpers text, icon and gone poll
 * the semantics tree for up to five seconds, because data arrives after the first frame. Expected
 * times and BAC values come from the same use case the screen uses, not from fixed numbers.
 */
package com.braritec.alcdroid.ui.bac

import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.braritec.alcdroid.MainActivity
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.data.settings.Units
import com.braritec.alcdroid.widget.BacWidgetEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The BAC day screen, started as the app starts once the disclaimer was accepted. */
@RunWith(RobolectricTestRunner::class)
class BacScreenTest {
    /**
     * An empty rule launches no activity of its own, so each test starts MainActivity through
     * start.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * The preferences, repositories and BAC use case the screen also reads, so seeded and asserted
     * data is what the UI sees.
     */
    private val graph = EntryPointAccessors.fromApplication(app, BacWidgetEntryPoint::class.java)
    /**
     * A getter, so each read asks the preferences again; the session's epoch day is turned into a
     * LocalDate.
     */
    private val today get() = graph.prefs().let { java.time.LocalDate.ofEpochDay(it.currentSessionEpochDay()) }

    /** Seeds a drink of [ml] at [percent] that started [minutesAgo] and lasted ten minutes, then starts the app. */
    private fun start(ml: Double = 0.0, percent: Double = 0.0, minutesAgo: Long = 0, intent: Intent? = null) {
        // Set before launch so the app opens straight on the BAC screen.
        graph.prefs().disclaimerShown = true
        // The default ml of zero inserts nothing, which gives an empty day.
        if (ml > 0) runBlocking {
            // Example: minutesAgo 20 puts the start 1,200,000 ms before now and the end 600,000 ms
            // after it, so the drink ended ten minutes ago.
            val startMs = System.currentTimeMillis() - minutesAgo * 60_000L
            graph.drinkRepository().insert(
                DrinkEntity(name = "Test Lager", volume = ml, percent = percent, startTime = startMs, endTime = startMs + 600_000L)
            )
        }
        // An explicit intent lets a test pass extras such as a quick action.
        if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch<MainActivity>(intent)
    }

    private fun str(id: Int, vararg args: Any) = app.getString(id, *args)
    /**
     * Checks once, without waiting, for any node whose text contains s.
     */
    private fun shown(s: String) = compose.onAllNodesWithText(s, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun text(s: String): SemanticsNodeInteraction {
        // Fails with a timeout if s has not appeared within five seconds, then returns the first
        // node that contains it.
        compose.waitUntil(5_000) { shown(s) }
        return compose.onAllNodesWithText(s, substring = true).onFirst()
    }
    /**
     * Waits up to five seconds until no node contains s.
     */
    private fun gone(s: String) = compose.waitUntil(5_000) { !shown(s) }
    // A semantics click: the small Robolectric screen lets snackbars and the sheet cover targets.
    private fun SemanticsNodeInteraction.tap() = performSemanticsAction(SemanticsActions.OnClick)
    /**
     * Formats the day as the default locale's medium date at midnight in the system zone, the form
     * the day title is matched against.
     */
    private fun medium(date: java.time.LocalDate) =
        DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()))
    /**
     * Matches the whole content description, unlike text, which matches substrings.
     */
    private fun icon(id: Int): SemanticsNodeInteraction {
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription(str(id)).fetchSemanticsNodes().isNotEmpty() }
        return compose.onAllNodesWithContentDescription(str(id)).onFirst()
    }

    @Test
    fun seededDayShowsDrinkBacPeakAndSoberTime_deleteRemovesIt() {
        start(500.0, 5.0, 20)
        text("Test Lager")
        // The expected sober and peak times come from the same calculation for today; if either is
        // null, the !! fails the test.
        val result = runBlocking { graph.bacUseCase().calculate(today) }
        // Uses the clock style the preferences report, so the expected times match the screen
        // under either setting.
        val time = SimpleDateFormat(if (graph.prefs().is24HourClock(app)) "HH:mm" else "h:mm a", Locale.getDefault())
        text(str(R.string.bac_timeline_sober))
        text(time.format(Date(result.soberAtMs!!)))
        text(time.format(Date(result.peakTimeMs!!)))
        // The peek shows the current BAC, above zero.
        val bac = compose.onAllNodesWithText("‰", substring = true).fetchSemanticsNodes()
            .mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
            .mapNotNull { Regex("^(\\d+\\.\\d+)‰$").find(it)?.groupValues?.get(1)?.toDouble() }
        // Only labels that are exactly a decimal number followed by ‰ are parsed; the parsed list
        // serves as the failure message.
        assertTrue(bac.toString(), bac.any { it > 0.0 })

        // A long press opens the drink's actions.
        text("Test Lager").performTouchInput { longClick() }
        // When more than one node is labelled delete, onLast takes the last one in tree order.
        compose.onAllNodesWithText(str(R.string.action_delete)).onLast().tap()
        gone("Test Lager")
        // Checks that the drink has left the repository and not only the list.
        assertTrue(runBlocking { graph.drinkRepository().getAllDrinks() }.isEmpty())
    }

    @Test
    fun sheetShowsTheComingLocalPeakAfterAnEarlierHigherOne() {
        runBlocking {
            // The wine started three hours, 10,800,000 ms, before now and is stored before start
            // adds a lager that starts now.
            val startMs = System.currentTimeMillis() - 3 * 3_600_000L
            graph.drinkRepository().insert(DrinkEntity(name = "Wine", volume = 750.0, percent = 12.0, startTime = startMs, endTime = startMs + 600_000L))
        }
        start(330.0, 5.0, 0)
        text("Test Lager")
        val curve = runBlocking { graph.bacUseCase().calculate(today) }.bacCurve
        // Asks the calculator for the first local peak after now on today's curve; the !! fails
        // the test if none lies ahead.
        val (peak, at) = graph.bacUseCase().bacCalculator.getNextLocalPeak(curve, System.currentTimeMillis())!!
        val time = SimpleDateFormat(if (graph.prefs().is24HourClock(app)) "HH:mm" else "h:mm a", Locale.getDefault())
        // The label joins the peak BAC in the user's chosen unit with its time in the active clock
        // style.
        text(str(R.string.bac_bar_peak_at, Units.Bac.format(peak, graph.prefs().bacUnit), time.format(Date(at))))
    }

    @Test
    fun dayNavigationAndCalendar_emptyPastDayIsLoggedSoberAndUnlogged() {
        // No drink is seeded, so today shows the empty-day text.
        start()
        text(str(R.string.bac_no_drinks))
        icon(R.string.bac_prev_day).tap()
        val yesterday = today.minusDays(1)
        text(medium(yesterday))

        // Logging the empty past day stores a logged day with a BAC of 0.
        text(str(R.string.bac_log_sober_day)).tap()
        text(str(R.string.bac_day_logged_sober))
        assertEquals(0.0, runBlocking { graph.loggedDayRepository().getLoggedDay(yesterday) }!!.bac, 0.0)
        // Tapping the logged label again unlogs the day, and the stored day goes back to null.
        text(str(R.string.bac_day_logged_sober)).tap()
        text(str(R.string.bac_log_sober_day))
        assertNull(runBlocking { graph.loggedDayRepository().getLoggedDay(yesterday) })

        icon(R.string.bac_next_day).tap()
        // Moving forward leaves yesterday, so its date leaves the title.
        gone(medium(yesterday))

        // The calendar picks the 1st of last month; tapping the date title returns to today.
        icon(R.string.bac_pick_date).tap()
        icon(R.string.cd_bac_prev_month).tap()
        // Without substring matching only nodes that read exactly 1 qualify, and the test taps the
        // first of them.
        compose.onAllNodesWithText("1").onFirst().tap()
        // Example: on 15 March this is 1 February.
        val first = today.withDayOfMonth(1).minusMonths(1)
        text(medium(first)).tap()
        gone(medium(first))
    }

    @Test
    fun dayCommentIsSavedAndShownInTheSheet() {
        start()
        // A note goes onto a logged day, so the day is logged sober first.
        text(str(R.string.bac_log_sober_day)).tap()
        text(str(R.string.bac_day_logged_sober))
        text(str(R.string.bac_add_note)).tap()
        // The note field is found by its hint text.
        text(str(R.string.bac_day_note_hint)).performTextInput("Quiet evening")
        text(str(R.string.action_save)).tap()
        text(str(R.string.bac_note_label))
        text("Quiet evening")
        assertEquals("Quiet evening", runBlocking { graph.loggedDayRepository().getLoggedDay(today) }!!.comment)
        // Unlogging the sober day keeps the comment.
        text(str(R.string.bac_day_logged_sober)).tap()
        text(str(R.string.bac_log_sober_day))
        // After unlogging, the stored day is still there with its comment; a null day would fail
        // this equality.
        assertEquals("Quiet evening", runBlocking { graph.loggedDayRepository().getLoggedDay(today) }?.comment)
    }

    @Test
    fun markSoberTodayQuickActionLogsToday() {
        // The quick-action extra alone logs today sober, with no tap on the screen.
        start(intent = Intent(app, MainActivity::class.java).putExtra(MainActivity.EXTRA_QUICK_ACTION, MainActivity.QUICK_ACTION_MARK_SOBER_TODAY))
        text(str(R.string.bac_day_logged_sober))
        assertEquals(0.0, runBlocking { graph.loggedDayRepository().getLoggedDay(today) }!!.bac, 0.0)
    }

    @Test
    fun warningBarShowsAboveTheTarget_forTodayHidesIt() {
        // A large, strong drink forty minutes ago, so the warning bar reports the target as
        // exceeded.
        start(1500.0, 10.0, 40)
        // Only the first 20 characters are matched, as a substring, so the rest of the message may
        // vary.
        text(str(R.string.warning_bar_exceeded_unknown).take(20))
        icon(R.string.warning_bar_dismiss_title).tap()
        text(str(R.string.warning_bar_for_today)).tap()
        gone(str(R.string.warning_bar_exceeded_unknown).take(20))
        // Hiding for today stores a hide-until time later than now.
        assertTrue(graph.prefs().hideWarningUntil > System.currentTimeMillis())
    }

    @Test
    fun warningBarAnnouncesWhenTheForecastReachesTheTarget() {
        // Just started, so the BAC is still below the target that the forecast will pass.
        start(1500.0, 10.0, 0)
        // Formatting with an empty argument and then trimming leaves the message's fixed text,
        // which is matched as a substring.
        text(str(R.string.warning_bar_approaching, "").trim())
    }

    @Test
    fun effectAddedInEditorShowsInListAndSheet_deleteAsksFirst() {
        start(500.0, 5.0, 20)
        text("Test Lager")
        icon(R.string.action_edit).tap()
        icon(R.string.stats_add_effect).tap()
        text(str(R.string.stats_effect_description)).performTextInput("Giggly")
        text(str(R.string.action_save)).tap()
        // The new-effect dialog closes on save.
        gone(str(R.string.stats_new_bac_effect))
        text("Giggly")
        icon(R.string.action_back).tap()
        // Back leaves the effects editor for the BAC screen.
        gone(str(R.string.stats_bac_effects_title))
        // The new effect covers 0 to 0.5 ‰, which holds the current BAC, so the sheet lists it.
        text("Giggly")

        icon(R.string.action_edit).tap()
        text("Giggly").tap()
        // The first delete node starts the deletion, which asks first with a message naming the
        // effect; the last delete node confirms it.
        compose.onAllNodesWithText(str(R.string.action_delete)).onFirst().tap()
        text(str(R.string.stats_delete_effect_confirm, "Giggly"))
        compose.onAllNodesWithText(str(R.string.action_delete)).onLast().tap()
        gone("Giggly")
    }
}
