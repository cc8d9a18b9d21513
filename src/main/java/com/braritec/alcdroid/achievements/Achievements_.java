/*
 * Holds one process-wide achievements object bound to the application context. The first
 * getInstance_ call creates it while no ThreadScope is current, fills prefs, achievementModes and
 * context, then runs init.
 */
package com.braritec.alcdroid.achievements;

import android.content.Context;

import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import viewhooks.ThreadScope;

public final class Achievements_
    extends AchievementsBase
{

    /**
     * Created once and returned by every later getInstance_ call, whatever context that call
     * passes.
     */
    private static Achievements_ instance_;
    private Context context_;
    private Object rootFragment_;

    private Achievements_(Context context) {
        context_ = context;
    }

    private Achievements_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static Achievements_ getInstance_(Context context) {
        if (instance_ == null) {
            ThreadScope previousScope_ = ThreadScope.swapCurrent(null);
            // The application context is stored rather than the caller's, so the shared object
            // keeps no reference to a single activity.
            instance_ = new Achievements_(context.getApplicationContext());
            instance_.init_();
            ThreadScope.swapCurrent(previousScope_);
        }
        return instance_;
    }

    private void init_() {
        prefs = DeprecatedPrefs_.getInstance_(context_);
        // rootFragment_ is null on this path, because getInstance_ only uses the one-argument
        // constructor.
        achievementModes = AchievementModes_.getInstance_(context_, rootFragment_);
        context = context_;
        init();
    }

}
