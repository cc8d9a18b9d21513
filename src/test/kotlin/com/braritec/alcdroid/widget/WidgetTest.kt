/*
 * Robolectric tests of the home-screen widget code: the state computed by computeWidgetState, the
 * dark and light widgets rendered through Glance, the mark-sober and add-drink actions, and the
 * boot receiver. setUp installs a test WorkManager with the app's worker factory and a synchronous
 * executor. It also moves the session-day start to two hours ago, so drinks from the last hour
 * always count for today. All data goes through the app's own repositories, reached by the Hilt
 * entry point.
 */
package com.braritec.alcdroid.widget

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.datastore.preferences.core.emptyPreferences
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.compose
import androidx.glance.action.actionParametersOf
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.braritec.alcdroid.AlcDroidApp
import com.braritec.alcdroid.MainActivity
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private val app = ApplicationProvider.getApplicationContext<AlcDroidApp>()
    private val deps = EntryPointAccessors.fromApplication(app, BacWidgetEntryPoint::class.java)
    /**
     * An anonymous GlanceId; the actions under test only receive it as a parameter.
     */
    private val glanceId = object : GlanceId {}

    @Before
    fun setUp() {
        // SynchronousExecutor runs enqueued work on the calling thread, and the app's worker
        // factory lets workers be built with their dependencies.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setWorkerFactory(app.workerFactory).setExecutor(SynchronousExecutor()).build(),
        )
        // The session day starts two hours ago, so drinks of the last hour belong to it at any time of day.
        deps.prefs().dayBegins = LocalTime.now().minusHours(2).format(DateTimeFormatter.ofPattern("HH:mm"))
    }

    /**
     * Read on each call from dayBegins, so it follows the value set in setUp.
     */
    private fun today() = LocalDate.ofEpochDay(deps.prefs().currentSessionEpochDay())

    @Test
    fun stateComputedFromTodaysDrinksHoldsBacAndDrinkCount() = runBlocking {
        val now = System.currentTimeMillis()
        // Two beers, each drunk from 60 to 30 minutes ago, so BAC is still above zero now.
        repeat(2) { deps.drinkRepository().insert(DrinkEntity(name = "Beer", volume = 500.0, percent = 5.0, startTime = now - 3_600_000L, endTime = now - 1_800_000L)) }
        val state = computeWidgetState(app, false)

        assertTrue(state.bac > 0.0)
        assertEquals(2, state.drinkCount)
        // Today has drinks, so the sober streak is 0, and a positive BAC puts the sober time after
        // now.
        assertEquals(0, state.soberDays)
        assertTrue(state.soberAtMs > now)
    }

    @OptIn(ExperimentalGlanceApi::class)
    @Test
    fun unpaidWidgetShowsOnlyThePlusNoteAndPlusSeesTheDay() = runBlocking {
        val now = System.currentTimeMillis()
        deps.drinkRepository().insert(DrinkEntity(name = "Beer", volume = 500.0, percent = 5.0, startTime = now - 3_600_000L, endTime = now - 1_800_000L))
        val texts = mutableListOf<String>()
        // Walks the view tree depth-first and gathers the text of every TextView.
        fun collect(v: View) {
            if (v is TextView) texts += v.text.toString()
            if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        val state = computeWidgetState(app, true)
        // The shown state is written into empty preferences, Glance composes the widget at SIZE_L
        // into RemoteViews, and apply inflates them into a FrameLayout for collect to walk.
        suspend fun render(widget: GlanceAppWidget, shown: WidgetState) = collect(
            widget.compose(app, size = SIZE_L, state = WriteWidgetStateLambda(shown, null).invoke(emptyPreferences())).apply(app, FrameLayout(app)),
        )
        render(DarkBacWidget(), state)

        assertTrue(app.getString(R.string.widget_plus_required) in texts)
        // No text ends in ‰, so the unpaid widget shows no per-mille figure.
        assertTrue(texts.none { it.endsWith("‰") })
        // The same data as a Plus user sees it, drawn by the light widget.
        texts.clear()
        render(BacWidget(), state.copy(isPlusUser = true, dark = false))
        // A text may join several figures with "  ·  ". Splitting lets "1 drinks" match as one
        // piece, and texts.toString() becomes the failure message.
        assertTrue(texts.toString(), "1 drinks" in texts.flatMap { it.split("  \u00b7  ") })
    }

    @Test
    fun streaksCountBackToTheFirstDayThatBreaksThem() = runBlocking {
        val days = deps.loggedDayRepository()
        // Yesterday and the day before are at 0.0, so the sober streak is 2; day 3 at 0.3 breaks
        // it. Within the limit, days 1 to 3 count for 3, and day 4 at 1.5 ends that streak.
        days.logDay(today().minusDays(1), 0.0)
        days.logDay(today().minusDays(2), 0.0)
        days.logDay(today().minusDays(3), 0.3)
        days.logDay(today().minusDays(4), 1.5)
        val state = computeWidgetState(app, true)

        assertEquals(2, state.soberDays)
        assertEquals(3, state.daysWithinLimit)
        assertEquals(listOf(5, 3, 1, 1, 0), state.recentDays.takeLast(5))
    }

    @Test
    fun markSoberLogsTodayAndKeepsItsComment() = runBlocking {
        // The day is first logged with -1.0 and a comment. The action must set its BAC to 0.0 and
        // leave the comment as it was.
        deps.loggedDayRepository().logDay(today(), -1.0, "Quiet day")
        MarkSoberAction().onAction(app, glanceId, actionParametersOf())

        val day = deps.loggedDayRepository().getLoggedDay(today())!!
        assertEquals(0.0, day.bac, 0.0)
        assertEquals("Quiet day", day.comment)
    }

    @Test
    fun addDrinkActionOpensMainActivityOnAddDrink() = runBlocking {
        AddDrinkAction().onAction(app, glanceId, actionParametersOf())

        // Robolectric records each startActivity on the shadow application, and
        // nextStartedActivity returns the intent that was started.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra(MainActivity.EXTRA_OPEN_ADD_DRINK, false))
    }

    @Test
    fun bootSchedulesTheWidgetRefresh() {
        // The boot broadcast is delivered straight to onReceive. Exactly one unique work named
        // widget_refresh_periodic must then exist.
        WidgetBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("widget_refresh_periodic").get().size)
    }
}
