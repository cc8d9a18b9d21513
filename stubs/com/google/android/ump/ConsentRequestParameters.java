/*
 * Stand-in for the Google User Messaging Platform consent SDK (com.google.android.ump), which no
 * registry serves here. Only the members that AdMobAdsManager calls. Consent is never required.
 */
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
