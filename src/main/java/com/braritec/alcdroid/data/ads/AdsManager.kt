package com.braritec.alcdroid.data.ads

import android.app.Activity

/**
 * Ads and consent as the screens and MainActivity use them; AdMobAdsManager is the one
 * implementation, provided by AdsModule as a singleton because it keeps the interstitial and its
 * cooldown between calls.
 */
interface AdsManager {
    /** Null means no banner for this placement. */
    fun getBannerAdUnitId(placement: AdPlacement, isPlusUser: Boolean): String?

    fun isPrivacyOptionsFormAvailable(): Boolean

    fun showPrivacyOptionsForm(activity: Activity, onComplete: () -> Unit)

    fun preloadInterstitial(activity: Activity)

    fun requestConsentAndInitialize(activity: Activity)

    fun showInterstitialIfAppropriate(activity: Activity, isPlusUser: Boolean)
}
