/*
 * Concrete achievement notification service. init_ sets prefs and achievements before the base
 * onCreate, so both are ready for onHandleWork.
 */
package com.braritec.alcdroid.achievements;

import android.content.Context;

import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class AchievementNotification_ extends AchievementNotification {

    private void init_() {
        prefs = DeprecatedPrefs_.getInstance_(this);
        achievements = Achievements_.getInstance_(this);
    }

    @Override
    public void onCreate() {
        // Must come before super.onCreate so the base setup and later work find both fields set.
        init_();
        super.onCreate();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ServiceIntentBuilder {

        public IntentBuilder_(Context context) {
            super(context, AchievementNotification_.class);
        }

    }

}
