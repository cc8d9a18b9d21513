/*
 * Shows a preference whose summary text may wrap onto any number of lines instead of being cut off
 * at the default line limit.
 */
package com.braritec.alcdroid.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

/** Custom preference with increased max lines. */
public class HigherPreference extends Preference {
    public HigherPreference(Context context) {
        super(context);
    }

    public HigherPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // Runs after the superclass binding, so the line limit is lifted on the view that now
        // holds the summary.
        super.onBindViewHolder(holder);
        ((TextView) holder.itemView.findViewById(android.R.id.summary)).setMaxLines(
            Integer.MAX_VALUE);
    }
}
