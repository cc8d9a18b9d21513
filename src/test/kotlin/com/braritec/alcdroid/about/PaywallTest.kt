/*
 * Exercises the paywall sheet and the purchase repository with no reachable store. A restore
 * started from the sheet ends in a no-purchase message, and a direct restore leaves the
 * entitlement at NONE. The repository and its preferences are built per test over the application
 * context, and each test reads results from the repository's value holders after advancing the
 * compose clock or the main looper.
 */
package com.braritec.alcdroid.about

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.monetization.EntitlementSource
import com.braritec.alcdroid.monetization.PurchaseRepository
import com.braritec.alcdroid.ui.components.PaywallSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The same repository goes into the sheet, so the test can read isPlusUser after the UI has
     * used it.
     */
    private val repository = PurchaseRepository(context, AppPreferences(context))

    @Test
    fun withTheStoreUnreachableARestoreFindsNothingAndTheUserStaysUnpaid() {
        var purchased = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // onPurchaseSuccess flips the flag; a flag still false shows the callback was never
        // invoked.
        activity.setContent { PaywallSheet(repository, onDismiss = {}, onPurchaseSuccess = { purchased = true }) }

        // performScrollTo brings the button into view in case it sits below the visible part of
        // the sheet.
        compose.onNodeWithText("Restore purchase").performScrollTo().performClick()
        compose.onNodeWithText("Checking purchases…").assertExists()
        // This moves the compose clock 7 seconds ahead, so the pending restore settles to its
        // result without real waiting.
        compose.mainClock.advanceTimeBy(7_000)
        compose.onNodeWithText("No active purchase found.").assertExists()
        assertFalse(purchased)
        assertFalse(repository.isPlusUser.value)
    }

    @Test
    fun legacyProIsRefusedWithoutTheBridgePackage() {
        repository.restorePurchases()
        // Idling the main looper runs what restorePurchases posted before the values are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(EntitlementSource.NONE, repository.entitlement.value)
        assertFalse(repository.hasCachedPlusEntitlement())
    }
}
