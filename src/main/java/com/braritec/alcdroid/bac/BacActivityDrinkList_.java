/*
 * Drink list view whose constructors all fill prefs and register the view while its own
 * ThreadScope is current. On the first onFinishInflate it calls notifyViewChanged, and its
 * onViewChanged runs initDrinkList. Unlike the bottom sheet, it inflates no layout of its own
 * before notifying. The build factories call onFinishInflate for instances created in code.
 */
package com.braritec.alcdroid.bac;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import viewhooks.HasViews;
import viewhooks.OnViewChangedListener;
import viewhooks.ThreadScope;

public final class BacActivityDrinkList_
    extends DrinkListView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures notifyViewChanged is called only on the first onFinishInflate, while the superclass
     * call still runs every time.
     */
    private boolean alreadyInflated_ = false;

    private final ThreadScope onViewChangedNotifier_ = new ThreadScope();

    public BacActivityDrinkList_(Context context) {
        super(context);
        init_();
    }

    public BacActivityDrinkList_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public BacActivityDrinkList_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static DrinkListView build(Context context) {
        BacActivityDrinkList_ instance = new BacActivityDrinkList_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DrinkListView build(Context context, AttributeSet attrs) {
        BacActivityDrinkList_ instance = new BacActivityDrinkList_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DrinkListView build(Context context, AttributeSet attrs, int defStyle) {
        BacActivityDrinkList_ instance = new BacActivityDrinkList_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        ThreadScope previousScope_ = ThreadScope.swapCurrent(onViewChangedNotifier_);
        // prefs is set before register here, the reverse of the bottom sheet's order; both steps
        // happen inside the swapped scope.
        prefs = DeprecatedPrefs_.getInstance_(getContext());
        ThreadScope.register(this);
        ThreadScope.swapCurrent(previousScope_);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Searches this view's own children, since this class adds no inflated layout of its own.
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initDrinkList();
    }

}
