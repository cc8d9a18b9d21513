/*
 * Wraps two captured values as a one-argument ValueFunction that casts its argument to
 * ContentScope and passes it, after the captured pair, to
 * BacScreenKt$BacScreen$12$4$2$5$1$1$1.applyItemState.
 */
package com.braritec.alcdroid.ui.screens.bac;

import unnamed.ContentScope;
import unnamed.DeleteHandler;
import unnamed.StateHolder;
import unnamed.ValueFunction;

/* compiled from: BacScreen.kt */
public final class BacScreenItemLambda implements ValueFunction {
    public final DeleteHandler $onDeleteRequested;
    public final StateHolder $sliderOffsetFraction$delegate;

    public BacScreenItemLambda(DeleteHandler onDeleteRequested, StateHolder sliderOffsetFraction) {
        this.$onDeleteRequested = onDeleteRequested;
        this.$sliderOffsetFraction$delegate = sliderOffsetFraction;
    }

    @Override
    public final Object invoke(Object o) {
        // A non-ContentScope argument fails here with ClassCastException, while null passes the
        // cast and reaches applyItemState as null.
        ContentScope scope = (ContentScope) o;
        return BacScreenKt$BacScreen$12$4$2$5$1$1$1.applyItemState(this.$onDeleteRequested, this.$sliderOffsetFraction$delegate, scope);
    }
}
