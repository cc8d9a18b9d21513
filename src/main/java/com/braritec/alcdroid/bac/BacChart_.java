/*
 * Builds a BacChart bound to a context and preferences, running its init on construction and again
 * on each rebind. The chart registers itself on whatever notifier is current at that moment and
 * calls initColor when that notifier fires. The nested marker view injects preferences, then on
 * its first onFinishInflate binds its bubble and text views and calls its own init.
 */
package com.braritec.alcdroid.bac;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.daasuu.bl.BubbleLayout;
import com.braritec.alcdroid.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BacChart_
    extends BacChart
    implements OnViewChangedListener
{

    private Context context_;
    private Object rootFragment_;

    private BacChart_(Context context) {
        context_ = context;
        init_();
    }

    public static BacChart_ getInstance_(Context context) {
        return new BacChart_(context);
    }

    private void init_() {
        prefs = com.braritec.alcdroid.settings.DeprecatedPrefs_.getInstance_(context_);
        context = context_;
        // No notifier swap comes before this, so the chart joins the notifier current at creation
        // and gets initColor only when that notifier fires.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Called from every init_, so each rebind repeats init with the new context.
        init();
    }

    public void onViewChanged(HasViews hasViews) {
        initColor();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static BacChart_ getInstance_(Context context, Object rootFragment) {
        return new BacChart_(context, rootFragment);
    }

    private BacChart_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public final static class BacMarkerView_
        extends BacMarkerView
        implements HasViews, OnViewChangedListener
    {

        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public BacMarkerView_(BacChart chart) {
            super(chart);
            init_();
        }

        public static BacMarkerView build(BacChart chart) {
            BacMarkerView_ instance = new BacMarkerView_(chart);
            instance.onFinishInflate();
            return instance;
        }

        private void init_() {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            prefs = com.braritec.alcdroid.settings.DeprecatedPrefs_.getInstance_(getContext());
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @SuppressWarnings("unchecked")
        public<T extends View> T internalFindViewById(int id) {
            return (T) findViewById(id);
        }

        @Override
        public void onFinishInflate() {
            // Only the first call notifies, so the views are bound and init runs once.
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        public void onViewChanged(HasViews hasViews) {
            // The bubble and text fields are assigned before init is called; an id missing from
            // the view leaves its field null.
            bubble = ((BubbleLayout) hasViews.internalFindViewById(R.id.bubble));
            bacText = ((AppCompatTextView) hasViews.internalFindViewById(R.id.bacText));
            init();
        }

    }

}
