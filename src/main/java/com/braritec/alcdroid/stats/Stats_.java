/*
 * Makes Stats objects with a context and preferences attached. Each getInstance_ call builds a new
 * instance, and init_ copies the stored context into the base context field and fetches prefs for
 * it. rebind swaps the context and repeats that setup but keeps rootFragment_.
 */
package com.braritec.alcdroid.stats;

import android.content.Context;

import com.braritec.alcdroid.settings.DeprecatedPrefs_;

public final class Stats_
    extends Stats
{

    private Context context_;
    private Object rootFragment_;

    private Stats_(Context context) {
        context_ = context;
        init_();
    }

    private Stats_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static Stats_ getInstance_(Context context) {
        return new Stats_(context);
    }

    public static Stats_ getInstance_(Context context, Object rootFragment) {
        return new Stats_(context, rootFragment);
    }

    private void init_() {
        prefs = DeprecatedPrefs_.getInstance_(context_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
