/*
 * Binds achievement objects to a Context through factories. The outer class only stores the
 * context and an optional root fragment. SoberAchievement_ also fetches preferences and an
 * Achievements_ instance in init_. rebind swaps the context and repeats init_.
 */
package com.braritec.alcdroid.achievements;

import android.content.Context;

import com.braritec.alcdroid.settings.DeprecatedPrefs_;

public final class Achievement_ extends AchievementBase {

    private Context context_;
    private Object rootFragment_;

    private Achievement_(Context context) {
        context_ = context;
        init_();
    }

    public static Achievement_ getInstance_(Context context) {
        return new Achievement_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Empty, so rebind on the outer class only changes context_.
     */
    private void init_() {}

    public static Achievement_ getInstance_(Context context, Object rootFragment) {
        return new Achievement_(context, rootFragment);
    }

    private Achievement_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static final class SoberAchievement_ extends SoberAchievementBase {

        private Context context_;
        private Object rootFragment_;

        private SoberAchievement_(Context context) {
            context_ = context;
            init_();
        }

        public static SoberAchievement_ getInstance_(Context context) {
            return new SoberAchievement_(context);
        }

        public void rebind(Context context) {
            context_ = context;
            init_();
        }

        /**
         * Sets prefs, achievements and context but calls no init() hook afterwards. rebind
         * refreshes all three together.
         */
        private void init_() {
            prefs = DeprecatedPrefs_.getInstance_(context_);
            achievements = Achievements_.getInstance_(context_);
            context = context_;
        }

        public static SoberAchievement_ getInstance_(Context context, Object rootFragment) {
            return new SoberAchievement_(context, rootFragment);
        }

        private SoberAchievement_(Context context, Object rootFragment) {
            context_ = context;
            rootFragment_ = rootFragment;
            init_();
        }

    }

}
