package com.braritec.alcdroid.data.ads

import android.app.Activity
import android.content.Context
import com.braritec.alcdroid.data.settings.AppPreferences
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class AdMobAdsManager(
    private val context: Context,
    private val prefs: AppPreferences,
) : AdsManager {

    /**
     * Phases depend only on prefs.startCount, so a user moves forward through them as the start
     * count grows.
     */
    enum class Phase { HONEYMOON, WARMUP, NORMAL }

    /**
     * Boundaries are inclusive: counts up to 7 are HONEYMOON, 8 to 19 are WARMUP, and 20 or more
     * are NORMAL.
     */
    private fun phase(): Phase = when {
        prefs.startCount <= 7  -> Phase.HONEYMOON
        prefs.startCount <= 19 -> Phase.WARMUP
        else                   -> Phase.NORMAL
    }

    /**
     * This is set only by the completion listener, so calls made before init finishes reach
     * MobileAds.initialize again, which only queues their listener.
     */
    private var sdkInitialized = false

    // Pre-loaded interstitial — only actually used in NORMAL phase.
    private var interstitialAd: InterstitialAd? = null

    // Throttle: at most one interstitial per 5 minutes while the app is running.
    private var lastShownMs: Long = 0L
    /**
     * This counts only calls that pass the Plus and phase checks in showInterstitialIfAppropriate.
     */
    private var saveCallCount = 0

    // ── SDK init ──────────────────────────────────────────────────────────────

    private fun initializeIfNeeded(activity: Activity) {
        if (sdkInitialized) return
        // Register a listener so we preload the first interstitial once init completes.
        MobileAds.initialize(activity) { _: InitializationStatus ->
            sdkInitialized = true
            preloadInterstitial(activity)
        }
    }

    // ── Banner unit IDs ───────────────────────────────────────────────────────

    override fun getBannerAdUnitId(placement: AdPlacement, isPlusUser: Boolean): String? {
        // A null unit ID means no banner is shown, which is the case for Plus users and during
        // HONEYMOON.
        if (isPlusUser) return null
        // HONEYMOON: no banners at all.
        if (phase() == Phase.HONEYMOON) return null
        return when (placement) {
            AdPlacement.BAC     -> "YOUR_BAC_BANNER_AD_UNIT_ID"
            AdPlacement.STATS   -> "YOUR_STATS_BANNER_AD_UNIT_ID"
            AdPlacement.PRESETS -> "YOUR_PRESETS_BANNER_AD_UNIT_ID"
        }
    }

    // ── Privacy options ───────────────────────────────────────────────────────

    override fun isPrivacyOptionsFormAvailable(): Boolean =
        UserMessagingPlatform.getConsentInformation(context).privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    override fun showPrivacyOptionsForm(activity: Activity, onComplete: () -> Unit) {
        // The SDK posts the callback on every path, also when no form can be shown, so onComplete
        // runs later and never inside this call.
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { _ -> onComplete() }
    }

    // ── Interstitial ──────────────────────────────────────────────────────────

    override fun preloadInterstitial(activity: Activity) {
        // Interstitials are only loaded in the NORMAL phase.
        if (phase() != Phase.NORMAL) return
        val adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
        val request = AdRequest.Builder().build()
        InterstitialAd.load(activity, adUnitId, request, object : InterstitialAdLoadCallback() {
            // Clearing the ad on failure means showInterstitialIfAppropriate skips showing instead
            // of using an old ad.
            override fun onAdFailedToLoad(error: LoadAdError) {
                interstitialAd = null
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
                // Preload the next interstitial once this one is dismissed.
                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    // The reload checks the phase again, so if the phase is no longer NORMAL,
                    // nothing new is loaded.
                    override fun onAdDismissedFullScreenContent() {
                        interstitialAd = null
                        preloadInterstitial(activity)
                    }
                })
            }
        })
    }

    override fun requestConsentAndInitialize(activity: Activity) {
        val params = ConsentRequestParameters.Builder().build()
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        // After the consent info update, show the consent form if it is required,
        // then initialize the SDK. A status that needs no form (not required, or already
        // obtained) goes straight to initialization.
        val onUpdateSuccess = ConsentInformation.OnConsentInfoUpdateSuccessListener {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { _ ->
                initializeIfNeeded(activity)
            }
        }
        // The SDK is still initialized when the consent update fails, so ads do not depend on a
        // successful update.
        val onUpdateFailure = ConsentInformation.OnConsentInfoUpdateFailureListener { _ ->
            initializeIfNeeded(activity)
        }
        consentInformation.requestConsentInfoUpdate(activity, params, onUpdateSuccess, onUpdateFailure)
    }

    override fun showInterstitialIfAppropriate(activity: Activity, isPlusUser: Boolean) {
        if (isPlusUser) return
        // Interstitials are only shown in the NORMAL phase.
        if (phase() != Phase.NORMAL) return
        // Only check on every 2nd call.
        saveCallCount++
        if (saveCallCount % 2 != 0) return
        val now = System.currentTimeMillis()
        // lastShownMs starts at 0, so the first check always passes. An ad shown at time t blocks
        // further ads until t + 300000 ms.
        if (now - lastShownMs < MIN_COOLDOWN_MS) return
        val ad = interstitialAd ?: return
        ad.show(activity)
        // The timestamp is updated only when an ad was actually shown. The ad reference is cleared
        // later, when the ad is dismissed.
        lastShownMs = now
    }

    private companion object {
        /**
         * 5 × 60 × 1000 = 300000 ms.
         */
        const val MIN_COOLDOWN_MS = 5 * 60 * 1_000L
        const val TEST_BANNER = "ca-app-pub-3940256099942544/9214589741"
        const val TEST_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712"
    }
}
