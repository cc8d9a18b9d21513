/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry serves here.
 * Only the members that the app calls (AdMobAdsManager, BannerAdView). It never fills an ad.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** The code of a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
