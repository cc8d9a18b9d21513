/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry serves here.
 * Only the members that the app calls (AdMobAdsManager, BannerAdView). It never fills an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {}

    /** Reports completion later on the main thread, as the SDK does; there is nothing to set up. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {};
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
