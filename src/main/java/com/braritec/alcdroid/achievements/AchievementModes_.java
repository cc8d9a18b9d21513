/*
 * Binds achievement mode objects to a Context. Every constructor stores the context, plus an
 * optional root fragment, and then runs init_. init_ builds a fresh NormalMode_ and HardMode_,
 * fetches the preferences, and only then calls init(). The nested mode classes follow the same
 * pattern and set prefs and context before their own init(). rebind swaps the context and repeats
 * the whole setup.
 */
package com.braritec.alcdroid.achievements;

import android.content.Context;

import com.braritec.alcdroid.settings.DeprecatedPrefs_;

public final class AchievementModes_ extends AchievementModesBase {

    private Context context_;
    /**
     * Stays null for instances made through the single-argument factory, and is passed on to the
     * mode objects as is.
     */
    private Object rootFragment_;

    private AchievementModes_(Context context) {
        context_ = context;
        init_();
    }

    public static AchievementModes_ getInstance_(Context context) {
        return new AchievementModes_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        // Rebuilds everything, so normalMode and hardMode are replaced by new instances bound to
        // the new context rather than rebound.
        init_();
    }

    private void init_() {
        normalMode = com.braritec.alcdroid.achievements.AchievementModes_.NormalMode_.getInstance_(context_, rootFragment_);
        hardMode = com.braritec.alcdroid.achievements.AchievementModes_.HardMode_.getInstance_(context_, rootFragment_);
        prefs = DeprecatedPrefs_.getInstance_(context_);
        // Called last so that normalMode, hardMode and prefs are all set before init() runs.
        init();
    }

    public static AchievementModes_ getInstance_(Context context, Object rootFragment) {
        return new AchievementModes_(context, rootFragment);
    }

    private AchievementModes_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static final class NormalMode_ extends NormalModeBase {

        private Context context_;
        private Object rootFragment_;

        private NormalMode_(Context context) {
            context_ = context;
            init_();
        }

        public static NormalMode_ getInstance_(Context context) {
            return new NormalMode_(context);
        }

        public void rebind(Context context) {
            context_ = context;
            init_();
        }

        private void init_() {
            prefs = DeprecatedPrefs_.getInstance_(context_);
            // Both prefs and context are in place before the mode's init() runs, and rebind
            // refreshes both together.
            context = context_;
            init();
        }

        public static NormalMode_ getInstance_(Context context, Object rootFragment) {
            return new NormalMode_(context, rootFragment);
        }

        private NormalMode_(Context context, Object rootFragment) {
            context_ = context;
            rootFragment_ = rootFragment;
            init_();
        }

    }

    public static final class HardMode_ extends HardModeBase {

        private Context context_;
        private Object rootFragment_;

        private HardMode_(Context context) {
            context_ = context;
            init_();
        }

        public static HardMode_ getInstance_(Context context) {
            return new HardMode_(context);
        }

        public void rebind(Context context) {
            context_ = context;
            init_();
        }

        private void init_() {
            prefs = DeprecatedPrefs_.getInstance_(context_);
            context = context_;
            init();
        }

        public static HardMode_ getInstance_(Context context, Object rootFragment) {
            return new HardMode_(context, rootFragment);
        }

        private HardMode_(Context context, Object rootFragment) {
            context_ = context;
            rootFragment_ = rootFragment;
            init_();
        }

    }

}
