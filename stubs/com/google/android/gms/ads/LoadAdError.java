/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry serves here.
 * Only the members that the app calls (AdMobAdsManager, BannerAdView). It never fills an ad.
 */
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
