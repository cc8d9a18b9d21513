/*
 * Wraps Drink so that each getInstance_ call builds a new object with the deprecated preferences
 * and the context attached and the default times set.
 */
package com.braritec.alcdroid.bac.drink;

import android.content.Context;

import com.braritec.alcdroid.settings.DeprecatedPrefs_;

public final class Drink_
    extends Drink
{

    private Context context_;
    private Object rootFragment_;

    private Drink_(Context context) {
        super();
        context_ = context;
        init_();
    }

    public static Drink_ getInstance_(Context context) {
        return new Drink_(context);
    }

    private Drink_(Context context, Object rootFragment) {
        super();
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static Drink_ getInstance_(Context context, Object rootFragment) {
        return new Drink_(context, rootFragment);
    }

    /**
     * The order puts prefs and context in place before initDefaultTimes runs.
     */
    private void init_() {
        prefs = DeprecatedPrefs_.getInstance_(context_);
        context = context_;
        initDefaultTimes();
    }

    /**
     * Swaps the context and repeats the whole setup, including setting the default times again.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
