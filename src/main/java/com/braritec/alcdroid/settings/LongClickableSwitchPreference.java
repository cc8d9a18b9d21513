/*
 * Adds long-press handling to a switch preference. Each bind installs a long-click listener on the
 * row that asks the handler set through setLongClickHandler, and the handler's Boolean result
 * tells the view whether the press was consumed.
 */
package com.braritec.alcdroid.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.PreferenceViewHolder;

import com.takisoft.preferencex.SwitchPreferenceCompat;

import kotlin.jvm.functions.Function1;

/**
 * SwitchPreference that also handles long click events.
 */
public final class LongClickableSwitchPreference extends SwitchPreferenceCompat {

    private Function1<? super LongClickableSwitchPreference, Boolean> longClickHandler;

    public LongClickableSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setLongClickHandler(Function1<? super LongClickableSwitchPreference, Boolean> longClickHandler) {
        this.longClickHandler = longClickHandler;
    }

    private final boolean handleLongClick() {
        // A disabled or unselectable row, or one with no handler, returns false, so the long press
        // is not consumed and normal handling goes on.
        if (isEnabled() && isSelectable() && (longClickHandler != null)) {
            return longClickHandler.invoke(this);
        } else {
            return false;
        }
    }

    private static boolean onItemLongClick(LongClickableSwitchPreference this$0, View view) {
        return this$0.handleLongClick();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // This is set on every bind because the row view handed in may differ from one bind to the
        // next.
        holder.itemView.setOnLongClickListener((view) -> {
            return onItemLongClick(LongClickableSwitchPreference.this, view);
        });
    }
}
