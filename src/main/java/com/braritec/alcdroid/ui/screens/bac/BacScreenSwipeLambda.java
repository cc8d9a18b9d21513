/*
 * Wraps five captured values as a one-argument ValueFunction: each call casts its argument to
 * ContentScope and forwards it, after the captured values, to
 * BacScreenKt$BacScreen$12$4$1$1.settleSwipeIfIdle, returning that result.
 */
package com.braritec.alcdroid.ui.screens.bac;

import unnamed.ActionHandler;
import unnamed.ContentScope;
import unnamed.EventSink;
import unnamed.ScreenState;
import unnamed.StateHolder;
import unnamed.ValueFunction;

/* compiled from: BacScreen.kt */
public final class BacScreenSwipeLambda implements ValueFunction {
    public final ScreenState $effects;
    public final ActionHandler $onCancel;
    public final ActionHandler $onSave;
    public final StateHolder $state;
    public final EventSink $sink;

    public BacScreenSwipeLambda(StateHolder state, ScreenState effects, EventSink sink, ActionHandler onSave, ActionHandler onCancel) {
        this.$state = state;
        this.$effects = effects;
        this.$sink = sink;
        this.$onSave = onSave;
        this.$onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object o) {
        ContentScope scope = (ContentScope) o;
        // Argument order follows the constructor order, with the scope appended last; a
        // non-ContentScope argument fails at the cast above.
        return BacScreenKt$BacScreen$12$4$1$1.settleSwipeIfIdle(this.$state, this.$effects, this.$sink, this.$onSave, this.$onCancel, scope);
    }
}
