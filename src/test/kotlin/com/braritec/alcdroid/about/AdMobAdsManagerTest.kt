/*
 * Checks when the ad manager hands out banner unit ids and when it shows an interstitial, by
 * writing the start count into real preferences. The manager and the preferences share one
 * application context, so a start count set through prefs is what the manager reads on its next
 * call. The interstitial case places an ad object in the manager by reflection and counts its show
 * calls.
 */
package com.braritec.alcdroid.about

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.braritec.alcdroid.data.ads.AdMobAdsManager
import com.braritec.alcdroid.data.ads.AdPlacement
import com.braritec.alcdroid.data.settings.AppPreferences
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdMobAdsManagerTest {
    private val prefs = AppPreferences(ApplicationProvider.getApplicationContext())
    private val manager = AdMobAdsManager(ApplicationProvider.getApplicationContext(), prefs)

    @Test
    fun bannersStartAfterTheFirstSevenStartsAndNeverForPlus() {
        // At 7 starts the id is null and at 8 it is not, so banners begin from start count 8.
        prefs.startCount = 7
        assertNull(manager.getBannerAdUnitId(AdPlacement.BAC, isPlusUser = false))
        prefs.startCount = 8
        assertNotNull(manager.getBannerAdUnitId(AdPlacement.BAC, isPlusUser = false))
        // The count is still 8, but a Plus user gets no id.
        assertNull(manager.getBannerAdUnitId(AdPlacement.BAC, isPlusUser = true))
    }

    @Test
    fun interstitialOnlyFromTwentyStartsOnEverySecondCallThenCoolsDown() {
        // The activity is only built, not set up; the injected ad ignores it anyway.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        var shown = 0
        // The stand-in SDK never fills an ad: hand the manager one as a filled load would.
        AdMobAdsManager::class.java.getDeclaredField("interstitialAd").apply { isAccessible = true }
            .set(manager, object : InterstitialAd() {
                // The callback is dropped, so no full-screen content event ever reaches the
                // manager.
                override fun setFullScreenContentCallback(callback: FullScreenContentCallback) {}
                override fun show(activity: Activity) { shown++ }
            })

        prefs.startCount = 19
        // At 19 starts, none of three calls shows an ad.
        repeat(3) { manager.showInterstitialIfAppropriate(activity, isPlusUser = false) }
        assertEquals(0, shown)

        prefs.startCount = 20
        manager.showInterstitialIfAppropriate(activity, isPlusUser = true)
        // The Plus call and then the first non-Plus call show nothing; the next non-Plus call
        // shows, which is the every-second-call rule.
        manager.showInterstitialIfAppropriate(activity, isPlusUser = false)
        assertEquals(0, shown)
        manager.showInterstitialIfAppropriate(activity, isPlusUser = false)
        assertEquals(1, shown)
        // Within the five-minute cooldown the next second call shows nothing.
        repeat(2) { manager.showInterstitialIfAppropriate(activity, isPlusUser = false) }
        // Both further calls come right after a show, so the count stays at 1.
        assertEquals(1, shown)
    }
}
