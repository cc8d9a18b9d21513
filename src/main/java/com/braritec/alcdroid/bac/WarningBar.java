/*
 * Decides whether to show a colored warning bar comparing the current level and its forecast
 * against the stored threshold, and lets the user hide it through a dialog. update drives the bar:
 * it checks the stored hidden-until time through isUnexpired, then shouldShow, which tests the
 * current level and otherwise scans the forecast. That scan caches the matching forecast point in
 * expiringEntry for the amber message. The nested dialog writes hidden-until and asks the hosting
 * activity's bar and menu to refresh.
 */
package com.braritec.alcdroid.bac;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.settings.Preferences;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.text.DateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import core.DateUtil;

import dialog.DialogFragmentBase;
import dialog.DialogHost;

import util.ColorUtil;
import util.StringFormatter;

public class WarningBar extends LinearLayout {
    public WarningBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public WarningBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Pref
    Preferences settings;

    @ViewById
    TextView message;

    @ViewById
    AppCompatImageView iconLeft;

    @ViewById
    AppCompatImageView iconRight;

    /**
     * Set by hasUpcomingWarning to the first future forecast point at or above the threshold, or
     * null when there is none; update reads it for the amber message time.
     */
    Map.Entry<Date, Double> expiringEntry;

    @Click
    void iconRight() {
        // The view's context must be an AppCompatActivity, because the cast is what supplies the
        // fragment manager.
        WarningBar_.ReminderDialog_.instance().build().show(((AppCompatActivity)getContext()).getSupportFragmentManager());
    }

    void refresh() {
        update();
    }

    /**
     * Takes the first point, in the map's iteration order, that lies after now and is at or above
     * the threshold; a null forecast map counts as no warning.
     */
    boolean hasUpcomingWarning() {
        WarningResult wr = WarningCache.INSTANCE.getForecast(getContext(), false);
        if(null == wr.getForecastValues()) {
            expiringEntry = null;
            return false;
        }
        Date now = new Date();
        for(Map.Entry<Date, Double> entry : wr.getForecastValues().entrySet()) {
            if(entry.getKey().after(now) && entry.getValue() >= settings.getThreshold()) {
                expiringEntry = entry;
                return true;
            }
        }
        expiringEntry = null;
        return false;
    }

    boolean isOverThreshold() {
        return WarningCache.INSTANCE.getCurrentLevel(getContext(), false) >= settings.getThreshold();
    }

    /**
     * A negative hidden-until value hides the bar with no end. Otherwise it stays hidden until
     * that time in milliseconds passes, so update shows it only for values from zero up to now.
     */
    public boolean isUnexpired() {
        return settings.prefs.hiddenUntil().get() < 0 || ((long)settings.prefs.hiddenUntil().get()) > System.currentTimeMillis();
    }

    boolean update() {
        if(!isUnexpired() && shouldShow()) {
            setVisibility(VISIBLE);
            int padding = getResources().getDimensionPixelSize(R.dimen.padding);
            setPadding(padding, padding, padding, padding);

            final DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(getContext());
            // The amber branch needs expiringEntry to be non-null. shouldShow just ran
            // hasUpcomingWarning because the level was under the threshold, which is exactly when
            // this branch reads it. The red branch shows when the forecast reaches the threshold
            // instead.
            message.setText(StringFormatter.format(getContext(), isOverThreshold() ? R.string.warbar_main_message_red : R.string.warbar_main_message_amber, settings.formatValue(settings.getThreshold()), isOverThreshold() ? timeFormat.format(WarningCache.INSTANCE.getForecast(getContext(), false).getTimeReaching(settings.getThreshold())) : timeFormat.format(expiringEntry.getKey())));

            if(isOverThreshold()) {
                // Over the threshold the bar uses the error color with white text and icons;
                // otherwise it uses the warning color with the theme's primary text color.
                setBackgroundColor(ColorUtil.resolveColor(getContext(), R.attr.colorError));
                message.setTextColor(Color.WHITE);
                iconLeft.setSupportImageTintList(ColorStateList.valueOf(Color.WHITE));
                iconRight.setSupportImageTintList(ColorStateList.valueOf(Color.WHITE));
            } else {
                setBackgroundColor(ColorUtil.resolveColor(getContext(), R.attr.colorWarning));
                message.setTextColor(ColorUtil.resolveColor(getContext(), android.R.attr.textColorPrimary));
                iconLeft.setSupportImageTintList(ColorStateList.valueOf(ColorUtil.resolveColor(getContext(), android.R.attr.textColorPrimary)));
                iconRight.setSupportImageTintList(ColorStateList.valueOf(ColorUtil.resolveColor(getContext(), android.R.attr.textColorPrimary)));
            }

            return true;
        } else {
            setVisibility(GONE);
            return false;
        }
    }

    /**
     * The warning filter must accept the current selection, and || short-circuits. The forecast
     * scan, and its update of expiringEntry, runs only when the current level is below the
     * threshold.
     */
    public boolean shouldShow() {
        return (settings.getWarningFilter().accepts(settings.getCurrentSelection()) && (isOverThreshold() || hasUpcomingWarning()));
    }

    @EBean
    static class ReminderDialog extends DialogFragmentBase implements DialogHost.DialogListener {
        @Pref
        Preferences settings;

        /**
         * Assumes the dialog's activity is a BacActivity. It re-evaluates that activity's bar and
         * rebuilds the options menu so both reflect the new hidden-until value.
         */
        private void refreshMenu(FragmentActivity activity) {
            BacActivity bac = ((BacActivity) activity);
            bac.warningBar.update();
            bac.invalidateOptionsMenu();
        }

        @Override
        public void onConfirm(DialogHost dialog) {
            // Storing -1 keeps isUnexpired true, so the bar stays hidden until hidden-until is
            // overwritten.
            settings.prefs.edit().hiddenUntil().put(-1L).apply();
            refreshMenu(dialog.getActivity());
        }

        @Override
        public void onSnooze(DialogHost dialog) {
            // Hides the bar until one day after the current selection's date: a date at T
            // milliseconds gives hidden-until T + 86,400,000.
            settings.prefs.edit().hiddenUntil().put(DateUtil.toMillis(settings.getDateOf(settings.getCurrentSelection())) + TimeUnit.DAYS.toMillis(1)).apply();
            refreshMenu(dialog.getActivity());
        }

        @Override
        public void onDismiss(DialogHost dialog) {
        }

        @Override
        @SuppressWarnings("ConstantConditions")
        public DialogFragment createDialog(DialogHost.DialogBuilder builder, Context context) {
            return builder.setTitle(R.string.warbar_dialog_title)
                    .setMessage(R.string.warbar_dialog_message)
                    .setPositiveButton(R.string.warbar_dialog_snooze, this)
                    .setNegativeButton(R.string.warbar_dialog_close, this)
                    .build();
        }
    }
}
