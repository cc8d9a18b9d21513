/*
 * Hilt module that binds the AdsManager interface to an AdMobAdsManager, built from the
 * application context and the app preferences. The singleton component creates it only once.
 */
package com.braritec.alcdroid.di

import android.content.Context
import com.braritec.alcdroid.data.ads.AdMobAdsManager
import com.braritec.alcdroid.data.ads.AdsManager
import com.braritec.alcdroid.data.settings.AppPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AdsModule {
    /**
     * One AdMobAdsManager is shared app-wide.
     */
    @Provides
    @Singleton
    fun provideAdsManager(@ApplicationContext context: Context, prefs: AppPreferences): AdsManager =
        AdMobAdsManager(context, prefs)
}
