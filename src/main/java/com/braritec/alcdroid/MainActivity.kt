/*
 * Turns each incoming intent into pending UI state and hands it to the Compose navigation, which
 * clears that state once it has acted. handleIntent runs on creation and on every new intent,
 * filling four state holders: shared plain text, a quick action, and a deep-linked day or session.
 * In these holders, null and -1 mean nothing is pending. onCreate also connects purchases,
 * schedules a notification worker, records the first version and the launch count, and sets up the
 * content. After setContent it asks for ad consent. Theme mode, Plus status and the ads manager
 * reach the UI through the theme and composition locals.
 */
package com.braritec.alcdroid

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.hilt.navigation.compose.hiltViewModel
import com.braritec.alcdroid.data.ads.AdsManager
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.monetization.LocalPlusStatus
import com.braritec.alcdroid.monetization.PurchaseRepository
import com.braritec.alcdroid.monetization.rememberPlusStatus
import com.braritec.alcdroid.ui.ads.LocalAdsManager
import com.braritec.alcdroid.ui.navigation.AppNavigation
import com.braritec.alcdroid.ui.theme.AlcDroidTheme
import com.braritec.alcdroid.ui.theme.ThemeViewModel
import com.braritec.alcdroid.work.WorkManagerHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

// Without Hilt's Gradle plugin the base class is named here; Hilt_MainActivity extends it.
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * EXTRA_QUICK_ACTION carries one of the two QUICK_ACTION values. EXTRA_OPEN_ADD_DRINK is a
     * boolean extra that maps to QUICK_ACTION_ADD_DRINK.
     */
    companion object {
        const val EXTRA_OPEN_ADD_DRINK = "openAddDrink"
        const val EXTRA_QUICK_ACTION = "quickAction"
        const val QUICK_ACTION_ADD_DRINK = "addDrink"
        const val QUICK_ACTION_MARK_SOBER_TODAY = "markSoberToday"
    }

    /**
     * Hilt sets these fields during super.onCreate, so they may only be read after that call.
     */
    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var purchaseRepository: PurchaseRepository

    /**
     * These are Compose state objects, so writes from handleIntent or the consume callbacks
     * recompose RenderNavigation.
     */
    private val sharedText = mutableStateOf<String?>(null)
    private val deepLinkDateEpochDay = mutableLongStateOf(-1L)
    private val deepLinkSessionStartMs = mutableLongStateOf(-1L)
    private val pendingQuickAction = mutableStateOf<String?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        purchaseRepository.connect()
        // This runs before setContent so the first composition already sees the launching intent's
        // data.
        handleIntent(intent)
        WorkManagerHelper.scheduleBacNotificationIfNeeded(this)
        // Record the installed version on the first launch.
        if (prefs.firstVersionNumber == -1) {
            prefs.firstVersionNumber = 2026032900
        }

        // Count app starts
        prefs.startCount = prefs.startCount.coerceAtLeast(0) + 1

        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = android.graphics.Color.TRANSPARENT,
                darkScrim  = android.graphics.Color.TRANSPARENT
            )
        )

        setContent { RenderTheme() }

        adsManager.requestConsentAndInitialize(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Lets a running activity pick up new shares, quick actions and deep links through the
        // same state holders.
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // Both values are overwritten on every intent, so an intent without them drops any that
        // were still pending.
        sharedText.value = extractSharedText(intent)
        pendingQuickAction.value = extractQuickAction(intent)
        // Deep links: alcotrack://summary/day/<epochDay> or alcotrack://summary/session/<startMs>
        val uri = intent?.data
        if (uri != null && uri.scheme == "alcotrack" && uri.host == "summary") {
            when (uri.pathSegments.firstOrNull()) {
                "day" -> {
                    deepLinkDateEpochDay.longValue = uri.lastPathSegment?.toLongOrNull() ?: -1L
                    deepLinkSessionStartMs.longValue = -1L
                }
                "session" -> {
                    deepLinkSessionStartMs.longValue = uri.lastPathSegment?.toLongOrNull() ?: -1L
                    deepLinkDateEpochDay.longValue = -1L
                }
            }
        }
    }

    private fun extractQuickAction(intent: Intent?): String? {
        val action = intent?.getStringExtra(EXTRA_QUICK_ACTION)
        return when {
            // A recognised string action takes priority over the boolean extra. An unrecognised
            // string falls through to the boolean check.
            action == QUICK_ACTION_ADD_DRINK || action == QUICK_ACTION_MARK_SOBER_TODAY -> action
            intent?.getBooleanExtra(EXTRA_OPEN_ADD_DRINK, false) == true -> QUICK_ACTION_ADD_DRINK
            else -> null
        }
    }

    /**
     * Only plain-text ACTION_SEND intents are accepted; anything else yields null.
     */
    private fun extractSharedText(intent: Intent?): String? =
        if (intent?.action == android.content.Intent.ACTION_SEND && intent.type == "text/plain") {
            intent.getStringExtra(android.content.Intent.EXTRA_TEXT)
        } else {
            null
        }

    @Composable
    private fun RenderTheme() {
        val viewModel: ThemeViewModel = hiltViewModel()
        val themeMode by viewModel.themeMode.collectAsState()
        val plusStatus = rememberPlusStatus(purchaseRepository)
        AlcDroidTheme(
            themeMode = themeMode
        ) {
            CompositionLocalProvider(
                LocalPlusStatus provides plusStatus,
                LocalAdsManager provides adsManager
            ) {
                RenderNavigation()
            }
        }
    }

    @Composable
    private fun RenderNavigation() {
        // Reading the values here subscribes this composable to them, and each callback resets its
        // own holder to the empty marker.
        AppNavigation(
            sharedText = sharedText.value,
            deepLinkDateEpochDay = deepLinkDateEpochDay.longValue,
            deepLinkSessionStartMs = deepLinkSessionStartMs.longValue,
            pendingQuickAction = pendingQuickAction.value,
            onQuickActionConsumed = { clearPendingQuickAction() },
            onSharedTextConsumed = { sharedText.value = null },
            onDeepLinkConsumed = {
                deepLinkDateEpochDay.longValue = -1L
                deepLinkSessionStartMs.longValue = -1L
            }
        )
    }

    /**
     * Called by AppNavigation once it has acted, so the same quick action is not passed again on
     * later recompositions. Shared text and the deep link are cleared the same way.
     */
    private fun clearPendingQuickAction() {
        pendingQuickAction.value = null
    }
}
