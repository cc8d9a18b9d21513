/*
 * Adapts a two-argument ValueBiFunction to BacScreenKt$BacScreen$12$4$1$1.trackSwipeDrag. It
 * captures ten values at construction, then on each call casts the first argument to SwipeInput
 * and unboxes the second to a float, appending both after the captured values.
 */
package com.braritec.alcdroid.ui.screens.bac;

import unnamed.ActionHandler;
import unnamed.EventSink;
import unnamed.LaunchScope;
import unnamed.OffsetHolder;
import unnamed.ScreenDensity;
import unnamed.ScreenState;
import unnamed.StateHolder;
import unnamed.SwipeInput;
import unnamed.ValueBiFunction;

/* compiled from: BacScreen.kt */
public final class BacScreenSliderLambda implements ValueBiFunction {
    /**
     * Each field is set from the constructor parameter of the same name; the declared types show
     * what it holds, for example $sheetOffsetPx is an EventSink and $sink an ActionHandler.
     */
    public final ScreenDensity $density;
    public final StateHolder $effects;
    public final EventSink $sheetOffsetPx;
    public final float $sliderTravel;
    public final OffsetHolder $onChange;
    public final BacViewModel $viewModel;
    public final LaunchScope $scope;
    public final StateHolder $state;
    public final ScreenState $sheetSpec;
    public final ActionHandler $sink;

    public BacScreenSliderLambda(StateHolder effects, StateHolder state, EventSink sheetOffsetPx, LaunchScope scope, ScreenDensity density, ScreenState sheetSpec, float sliderTravel, BacViewModel bacViewModel, ActionHandler sink, OffsetHolder onChange) {
        this.$effects = effects;
        this.$state = state;
        this.$sheetOffsetPx = sheetOffsetPx;
        this.$scope = scope;
        this.$density = density;
        this.$sheetSpec = sheetSpec;
        this.$sliderTravel = sliderTravel;
        this.$viewModel = bacViewModel;
        this.$sink = sink;
        this.$onChange = onChange;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        SwipeInput input = (SwipeInput) o;
        // The second argument must be a Float: any other type throws ClassCastException and null
        // throws NullPointerException on unboxing.
        float delta = (Float) o1;
        // The ten captured values go first in constructor order, then the input and the float
        // delta, so trackSwipeDrag receives twelve arguments per call.
        return BacScreenKt$BacScreen$12$4$1$1.trackSwipeDrag(this.$effects, this.$state, this.$sheetOffsetPx, this.$scope, this.$density, this.$sheetSpec, this.$sliderTravel, this.$viewModel, this.$sink, this.$onChange, input, delta);
    }
}
