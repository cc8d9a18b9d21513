/*
 * A checkbox preference row for one Reminder. The checkbox toggles the reminder's enabled flag,
 * and the chip in the widget shows its time and opens a time picker. Both paths change the
 * reminder in memory and then call store(), which saves it to SettingsDatabase and reschedules the
 * alarm.
 */
package com.braritec.alcdroid.settings.reminders;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.settings.SettingsDatabase;
import com.google.android.material.chip.Chip;
import com.takisoft.datetimepicker.widget.TimePicker;

import java.util.Calendar;

import picker.TimeDialog;

public class ReminderPreference
    extends CheckBoxPreference implements TimeDialog.TimeSetListener, Preference.OnPreferenceChangeListener
{
    Reminder reminder;
    Chip btnSetTime;
    com.braritec.alcdroid.settings.AppPrefs prefs;

    public ReminderPreference(Context context) {
        super(context);
        setWidgetLayoutResource(R.layout.settings_reminders_preference_widget);
        // Registering itself as the listener routes checkbox toggles through onPreferenceChange.
        setOnPreferenceChangeListener(this);
        setIconSpaceReserved(false);
    }

    /**
     * Called with on time-set to set the reminder to the new time and update the button text
     */
    @Override
    public void onTimeSet(TimePicker view, int hours, int minutes) {
        // Only the hour and minute change; the other calendar fields of the date keep their
        // values.
        reminder.date.set(Calendar.HOUR_OF_DAY, hours);
        reminder.date.set(Calendar.MINUTE, minutes);
        btnSetTime.setText(DateFormat.getTimeFormat(getContext()).format(reminder.date.getTime()));
        store();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        btnSetTime = (Chip) holder.findViewById(R.id.btnSetTime);
        // The click listener and text are set again on each bind because preference rows can be
        // recycled.
        btnSetTime.setOnClickListener(this::showTimePicker);
        btnSetTime.setText(DateFormat.getTimeFormat(getContext()).format(reminder.date.getTime()));
    }

    private void showTimePicker(View v) {
        new TimeDialog(getContext(),
                ReminderPreference.this,
                reminder.date.get(Calendar.HOUR_OF_DAY),
                reminder.date.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(getContext())
        ).show();
    }

    /**
     * Call this before the row is bound or clicked, because binding, the picker and onTimeSet all
     * read reminder.date.
     */
    public ReminderPreference withReminder(Reminder r) {
        reminder = r;
        setTitle(reminder.name);
        setChecked(reminder.enabled);
        return this;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (reminder != null) {
            // For a checkbox preference, newValue is a Boolean. Returning store()'s result rejects
            // the toggle when saving fails, so the checkbox stays in step with the database.
            reminder.enabled = (boolean) newValue;
            return store();
        } else {
            return false;
        }
    }

    boolean store() {
        // A result of -1 or below counts as failure. For example, 3 triggers a reschedule and
        // returns true, while -1 skips the reschedule and returns false.
        if (new SettingsDatabase(getContext()).saveReminder(reminder) > -1L) {
            ReminderNotification.rescheduleNextReminder(getContext());
            return true;
        }
        return false;
    }
}
