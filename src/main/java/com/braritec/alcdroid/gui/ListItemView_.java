/*
 * Extends ListItemView as a view built in code that inflates the list item layout into itself once
 * and binds its child views to the parent class's fields. build calls the constructor, which
 * registers the view as a listener on its own notifier, and then calls onFinishInflate, which
 * inflates the layout and notifies, so onViewChanged assigns the fields. Calls must follow this
 * order, because the fields stay null until inflation has happened.
 */
package com.braritec.alcdroid.gui;

import android.content.Context;
import android.view.View;

import com.braritec.alcdroid.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ListItemView_ extends ListItemView implements HasViews, OnViewChangedListener {
    /**
     * Guards against a second inflation when the framework also calls onFinishInflate.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * onFinishInflate is called by hand because this view is never inflated from XML.
     */
    public static ListItemView build(Context context) {
        ListItemView_ instance = new ListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public ListItemView_(final Context context) {
        super(context);
        init_();
    }

    private void init_() {
        // This instance's notifier is current only during registration, so the listener attaches
        // to it, and the earlier notifier comes back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.widget_list_item, this);
            // Triggers onViewChanged now that the child views exist.
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches this view's own tree, and an id missing from the layout leaves its
        // field null.
        text = hasViews.internalFindViewById(R.id.text);
        preText = hasViews.internalFindViewById(R.id.preText);
        textSecondary = hasViews.internalFindViewById(R.id.textSecondary);
        subText1 = hasViews.internalFindViewById(R.id.subText1);
        subText2 = hasViews.internalFindViewById(R.id.subText2);
        subText3 = hasViews.internalFindViewById(R.id.subText3);
        metaText1 = hasViews.internalFindViewById(R.id.metaText1);
        metaText2 = hasViews.internalFindViewById(R.id.metaText2);
        mark = hasViews.internalFindViewById(R.id.mark);
        icon = hasViews.internalFindViewById(R.id.icon);
    }
}
