/*
 * Each getInstance_ call returns a new object. Its bacActivity field is set from the context when
 * that context is a BacActivity; otherwise a warning is logged. rebind swaps in a new context and
 * repeats that check.
 */
package com.braritec.alcdroid.bac;

import android.content.Context;
import android.util.Log;

public final class BacActivityAddDrinkButtonInfo_
    extends BacActivityAddDrinkButtonBase
{

    private Context context_;
    private Object rootFragment_;

    private BacActivityAddDrinkButtonInfo_(Context context) {
        context_ = context;
        init_();
    }

    private BacActivityAddDrinkButtonInfo_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static BacActivityAddDrinkButtonInfo_ getInstance_(Context context) {
        return new BacActivityAddDrinkButtonInfo_(context);
    }

    public static BacActivityAddDrinkButtonInfo_ getInstance_(Context context, Object rootFragment) {
        return new BacActivityAddDrinkButtonInfo_(context, rootFragment);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
        // For any other context, bacActivity keeps its previous value, so after rebind it may
        // still point at the earlier activity.
        if (context_ instanceof BacActivity) {
            bacActivity = ((BacActivity) context_);
        } else {
            Log.w("BacActivityAddDrinkButt", ("Due to Context class "+ context_ .getClass().getSimpleName())+", the "+"@RootContext BacActivity won't be populated");
        }
    }

}
