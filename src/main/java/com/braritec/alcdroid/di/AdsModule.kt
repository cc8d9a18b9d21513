package com.braritec.alcdroid.di

import android.content.Context
import com.braritec.alcdroid.data.ads.AdMobAdsManager
import com.braritec.alcdroid.data.ads.AdsManager
import com.braritec.alcdroid.data.settings.AppPreferences

object AdsModule {
    /**
     * Each call creates a new AdMobAdsManager, and nothing here caches it.
     */
    fun provideAdsManager(context: Context, prefs: AppPreferences): AdsManager =
        AdMobAdsManager(context, prefs)
}
