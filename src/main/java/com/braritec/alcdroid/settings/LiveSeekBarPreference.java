/*
 * Extends the androidx seek bar preference so its value label follows the slider during a drag and
 * can show a formatted string instead of the raw number. On every bind it reads the superclass's
 * private change listener and value label by reflection. It then installs a wrapping listener that
 * passes each event to the original first and afterwards rewrites the label through
 * updateValueText. An optional ValueFormatter set with setFormatter decides the label text, and
 * without one the plain integer is shown. The class also answers findPreference lookups for dialog
 * fragments by asking its preference manager.
 */
package com.braritec.alcdroid.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.SeekBarPreference;

import com.braritec.alcdroid.R;

import h5.f_2;

import java.lang.reflect.Field;

/**
 * Custom {@link SeekBarPreference} that displays the updated values while the user is dragging the slider instead of only after the input is finished.
 */
public class LiveSeekBarPreference extends SeekBarPreference implements DialogPreference.TargetFragment {
    public LiveSeekBarPreference(Context context) {
        super(context);
        // The value label read on bind is only useful when the value is shown, so every
        // constructor turns it on.
        setShowSeekBarValue(true);
    }

    public LiveSeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowSeekBarValue(true);
    }

    public LiveSeekBarPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setShowSeekBarValue(true);
    }

    public LiveSeekBarPreference(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setShowSeekBarValue(true);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        try {
            // Reflection works on the direct superclass of the runtime class; if a field name or
            // type does not match, the lookup throws and the catch below leaves the stock
            // behaviour in place.
            final Field field = getClass().getSuperclass().getDeclaredField("mSeekBarChangeListener");
            field.setAccessible(true);
            final SeekBar.OnSeekBarChangeListener originalListener = (SeekBar.OnSeekBarChangeListener) field.get(this);

            final Field field2 = getClass().getSuperclass().getDeclaredField("mSeekBarValueTextView");
            field2.setAccessible(true);
            final TextView valueView = (TextView) field2.get(this);

            final SeekBar bar = (SeekBar) holder.findViewById(R.id.seekbar);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    originalListener.onProgressChanged(seekBar, progress, fromUser);
                    // Progress counts from the minimum, so a minimum of 40 with progress 135
                    // labels the formatter's text for 175. This runs after the original listener,
                    // so any plain number that listener writes into the label is overwritten.
                    refreshValueText(LiveSeekBarPreference.this, valueView,
                                     getMin() + seekBar.getProgress());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    originalListener.onStartTrackingTouch(seekBar);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    originalListener.onStopTrackingTouch(seekBar);
                    refreshValueText(LiveSeekBarPreference.this, valueView,
                                     getMin() + seekBar.getProgress());
                }
            });

            updateValueText(valueView, getMin() + bar.getProgress());
        } catch (Exception e) {
            // Any failure here is caught and passed to f_2.e with a message, so binding still
            // completes, just without the live label.
            f_2.e(e, "Error adjusting SeekBar");
        }
    }

    static void refreshValueText(LiveSeekBarPreference preference, TextView valueView,
                                 int value) {
        preference.updateValueText(valueView, value);
    }

    private void updateValueText(TextView valueView, int value) {
        valueView.setText(formatter != null ? formatter.format(value) : String.valueOf(value));
    }

    @Override
    public Preference findPreference(CharSequence key) {
        return getPreferenceManager().findPreference(key);
    }

    ValueFormatter formatter;

    public void setFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public interface ValueFormatter {
        String format(int value);
    }
}
