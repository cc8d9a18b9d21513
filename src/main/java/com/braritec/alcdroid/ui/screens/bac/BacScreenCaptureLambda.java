/*
 * Holds seven values fixed at construction and, on each invoke, hands them unchanged to
 * BacScreenKt$BacScreen$12$4$1$1.releaseSwipe, returning that call's result as this
 * ValueSupplier's value.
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
public final class BacScreenCaptureLambda implements ValueSupplier {
    public final ScreenDensity $density;
    public final LaunchScope $scope;
    public final OffsetHolder $sheetOffsetPx;
    public final EventSink $sink;
    public final ActionHandler $onCancel;
    public final float $sheetSpec;
    public final ScreenState $state;

    /**
     * The parameter order here matches the argument order that invoke passes to releaseSwipe, so a
     * change to one should be made to the other.
     */
    public BacScreenCaptureLambda(EventSink sink, ScreenState state, ScreenDensity density, OffsetHolder sheetOffsetPx, ActionHandler onCancel, float sheetSpec, LaunchScope scope) {
        this.$sink = sink;
        this.$state = state;
        this.$density = density;
        this.$sheetOffsetPx = sheetOffsetPx;
        this.$onCancel = onCancel;
        this.$sheetSpec = sheetSpec;
        this.$scope = scope;
    }

    @Override
    public final Object invoke() {
        // No state changes between calls, so every invocation forwards the same seven final
        // references.
        return BacScreenKt$BacScreen$12$4$1$1.releaseSwipe(this.$sink, this.$state, this.$density, this.$sheetOffsetPx, this.$onCancel, this.$sheetSpec, this.$scope);
    }
}
