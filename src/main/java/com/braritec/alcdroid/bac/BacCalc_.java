/*
 * Supplies a BacSession with its context and preferences. Each factory call returns a new
 * instance, and rebind swaps the context and re-runs init_.
 */
package com.braritec.alcdroid.bac;

import android.content.Context;

public final class BacCalc_
    extends com.braritec.alcdroid.bac.BacSession
{

    private Context context_;
    private Object rootFragment_;

    private BacCalc_(Context context) {
        context_ = context;
        init_();
    }

    public static BacCalc_ getInstance_(Context context) {
        return new BacCalc_(context);
    }

    private void init_() {
        prefs = com.braritec.alcdroid.settings.DeprecatedPrefs_.getInstance_(context_);
        context = context_;
    }

    /**
     * Re-running init_ re-fetches prefs and resets the inherited context field for the new
     * context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static BacCalc_ getInstance_(Context context, Object rootFragment) {
        return new BacCalc_(context, rootFragment);
    }

    private BacCalc_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

}
