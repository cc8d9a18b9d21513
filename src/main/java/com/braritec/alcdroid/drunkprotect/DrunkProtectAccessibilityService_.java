/*
 * Subclasses the drunk-protect service to inject the shared rules singleton in onCreate before the
 * base onCreate runs, and offers a static builder for intents that target this service class.
 */
package com.braritec.alcdroid.drunkprotect;

import android.content.Context;

public final class DrunkProtectAccessibilityService_
  extends DrunkProtectService
{


    @Override
    public void onCreate() {
        init_();
        super.onCreate();
    }

    private void init_() {
        rules = DrunkProtectRules_.getInstance_(this);
    }

    public static DrunkProtectAccessibilityService_.IntentBuilder_ intent(Context context) {
        return new DrunkProtectAccessibilityService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ServiceIntentBuilder
    {

        public IntentBuilder_(Context context) {
            super(context, DrunkProtectAccessibilityService_.class);
        }

    }

}
