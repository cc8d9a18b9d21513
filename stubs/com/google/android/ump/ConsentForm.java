/*
 * Stand-in for the Google User Messaging Platform consent SDK (com.google.android.ump), which no
 * registry serves here. Only the members that AdMobAdsManager calls. Consent is never required.
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
