/*
 * Stand-in for the Google User Messaging Platform consent SDK (com.google.android.ump), which no
 * registry serves here. Only the members that AdMobAdsManager calls. Consent is never required.
 */
package com.google.android.ump;

/** Never created here: the stand-in has no form that could fail. */
public final class FormError {
    private FormError() {}
}
