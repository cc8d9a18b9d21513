/*
 * Wraps BacEffectListItem with getInstance_ factories, each returning a new instance that holds
 * the given context and, optionally, a root fragment.
 */
package com.braritec.alcdroid.bac.effects;

import android.content.Context;

import effects.BacEffectListItem;

public final class BacEffectListItem_
    extends BacEffectListItem
{

    private Context context_;
    private Object rootFragment_;

    private BacEffectListItem_(Context context) {
        super();
        context_ = context;
        init_();
    }

    public static BacEffectListItem_ getInstance_(Context context) {
        return new BacEffectListItem_(context);
    }

    private BacEffectListItem_(Context context, Object rootFragment) {
        super();
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static BacEffectListItem_ getInstance_(Context context, Object rootFragment) {
        return new BacEffectListItem_(context, rootFragment);
    }

    /**
     * No setup is done here, so rebind only replaces the held context.
     */
    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
