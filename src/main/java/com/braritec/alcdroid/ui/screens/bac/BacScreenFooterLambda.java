/*
 * Captures six values and, each time it is invoked as a ValueSupplier, forwards them to
 * BacScreenKt$BacScreen$12$4$1$1.resetSwipeAndSnapBack, returning that call's result.
 */
package com.braritec.alcdroid.ui.screens.bac;

import unnamed.ActionHandler;
import unnamed.EventSink;
import unnamed.LaunchScope;
import unnamed.OffsetHolder;
import unnamed.ScreenDensity;
import unnamed.ScreenState;
import unnamed.ValueSupplier;

/* compiled from: BacScreen.kt */
public final class BacScreenFooterLambda implements ValueSupplier {
    public final ScreenDensity $density;
    public final LaunchScope $scope;
    public final EventSink $sink;
    /**
     * Set from the constructor parameter sliderOffsetFraction and passed as the fifth argument,
     * between scope and onSave.
     */
    public final OffsetHolder $sliderOffsetFraction$delegate;
    public final ActionHandler $onSave;
    public final ScreenState $state;

    public BacScreenFooterLambda(EventSink sink, ScreenState state, ScreenDensity density, LaunchScope scope, OffsetHolder sliderOffsetFraction, ActionHandler onSave) {
        this.$sink = sink;
        this.$state = state;
        this.$density = density;
        this.$scope = scope;
        this.$sliderOffsetFraction$delegate = sliderOffsetFraction;
        this.$onSave = onSave;
    }

    @Override
    public final Object invoke() {
        // Forwarding order matches the constructor order, and the final fields make repeated calls
        // pass identical references.
        return BacScreenKt$BacScreen$12$4$1$1.resetSwipeAndSnapBack(this.$sink, this.$state, this.$density, this.$scope, this.$sliderOffsetFraction$delegate, this.$onSave);
    }
}
