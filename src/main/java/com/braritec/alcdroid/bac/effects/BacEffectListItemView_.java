/*
 * Builds the BAC effect list row. Construction injects the preferences, and the first
 * onFinishInflate inflates the shared list-item layout into this view and binds its text, marker
 * and icon children. build creates a row and calls onFinishInflate itself, so the children exist
 * before the row is returned.
 */
package com.braritec.alcdroid.bac.effects;

import android.content.Context;
import android.view.View;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import effects.BacEffectListItemView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BacEffectListItemView_ extends BacEffectListItemView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BacEffectListItemView_(Context context) {
        super(context);
        init_();
    }

    public static BacEffectListItemView build(Context context) {
        BacEffectListItemView_ instance = new BacEffectListItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The notifier swap is undone before returning, so the listener registers on this view's
        // own notifier without changing the one other code sees.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        prefs = DeprecatedPrefs_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation to the first call; later calls only reach the parent, so no
        // duplicate set of children is added.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.widget_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        text = ((android.widget.TextView) hasViews.internalFindViewById(R.id.text));
        preText = ((android.widget.TextView) hasViews.internalFindViewById(R.id.preText));
        textSecondary = ((android.widget.TextView) hasViews.internalFindViewById(R.id.textSecondary));
        subText1 = ((android.widget.TextView) hasViews.internalFindViewById(R.id.subText1));
        subText2 = ((android.widget.TextView) hasViews.internalFindViewById(R.id.subText2));
        subText3 = ((android.widget.TextView) hasViews.internalFindViewById(R.id.subText3));
        metaText1 = ((android.widget.TextView) hasViews.internalFindViewById(R.id.metaText1));
        metaText2 = ((android.widget.TextView) hasViews.internalFindViewById(R.id.metaText2));
        mark = ((android.view.View) hasViews.internalFindViewById(R.id.mark));
        icon = ((androidx.appcompat.widget.AppCompatImageView) hasViews.internalFindViewById(R.id.icon));
    }

}
