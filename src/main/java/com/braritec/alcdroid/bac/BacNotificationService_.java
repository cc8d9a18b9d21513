/*
 * Gives the notification service its preferences before the superclass onCreate runs. It also
 * offers an intent builder aimed at this subclass, so the started service is the one with injected
 * fields.
 */
package com.braritec.alcdroid.bac;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class BacNotificationService_
    extends BacNotificationService
{


    @Override
    public void onCreate() {
        init_();
        super.onCreate();
    }

    private void init_() {
        prefs = com.braritec.alcdroid.settings.DeprecatedPrefs_.getInstance_(this);
    }

    public static BacNotificationService_.IntentBuilder_ intent(Context context) {
        return new BacNotificationService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder
    {


        public IntentBuilder_(Context context) {
            super(context, BacNotificationService_.class);
        }

    }

}
