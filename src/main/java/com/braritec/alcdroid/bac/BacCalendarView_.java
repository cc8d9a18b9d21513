/*
 * Extends the calendar view so that every constructor injects preferences, and the base class's
 * init runs once, on the first onFinishInflate. The build factories call onFinishInflate
 * themselves, so views created in code are initialised the same way as inflated ones.
 */
package com.braritec.alcdroid.bac;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BacCalendarView_
    extends BacCalendarView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures init runs only on the first onFinishInflate, even if the method is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BacCalendarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public BacCalendarView_(Context context) {
        super(context);
        init_();
    }

    public static BacCalendarView build(Context context, AttributeSet attrs) {
        BacCalendarView_ instance = new BacCalendarView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BacCalendarView build(Context context) {
        BacCalendarView_ instance = new BacCalendarView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registering while this view's notifier is current ties the listener to this view alone;
        // the previous notifier is restored for whatever was being set up around it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        prefs = com.braritec.alcdroid.settings.DeprecatedPrefs_.getInstance_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The notification comes before super.onFinishInflate, so init runs before the
            // superclass's finish-inflate handling.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews) {
        init();
    }

}
