/*
 * Creates and holds one lazily built Cocktails instance bound to the application context, filling
 * in prefs and context before running the recipe load.
 */
package com.braritec.alcdroid.cocktails;

import android.content.Context;

import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import scope.ThreadScope;

public final class Cocktails_
        extends Cocktails {

    private Context context_;
    private Object rootFragment_;

    private static Cocktails_ instance_;

    private Cocktails_(Context context) {
        context_ = context;
    }

    private Cocktails_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static Cocktails_ getInstance_(Context context) {
        if (instance_ == null) {
            ThreadScope scope = ThreadScope.replace(null);
            // Uses the application context so the singleton does not hold an Activity. The current
            // ThreadScope is swapped out during construction and restored afterwards.
            instance_ = new Cocktails_(context.getApplicationContext());
            instance_.init_();
            ThreadScope.replace(scope);
        }
        return instance_;
    }

    /**
     * prefs and context must be set first because init() reads both.
     */
    private void init_() {
        prefs = DeprecatedPrefs_.getInstance_(context_);
        context = context_;
        init();
    }

}
