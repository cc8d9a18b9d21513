/*
 * Adds one row per reminder to a lazy list, showing the reminder's message, weekday and local
 * time, with buttons to switch it on or off and to delete it. Tapping a row opens a time-picker
 * dialog, and confirming it sends the picked hour and minute to the view model. The view model
 * makes every change. The row itself keeps only the dialog's open flag and the picker state.
 */
package com.braritec.alcdroid.ui.screens.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.db.entity.ReminderEntity
import java.time.Instant
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale

/**
 * The opt-in is needed because TimePicker and rememberTimePickerState are experimental Material3
 * APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun LazyListScope.reminderItemContent(
    items: List<ReminderEntity>,
    viewModel: ReminderSettingsViewModel,
) {
    items(items) { item ->
        // Dialog visibility is reset whenever the reminder id changes
        val showEditTimePicker = remember(item.id) { mutableStateOf(false) }
        // Reads item.date as epoch milliseconds in the device's default time zone.
        val calendar =
            Calendar
                .getInstance()
                .also { it.timeInMillis = item.date }
        // HOUR_OF_DAY is always 0–23, so a reminder at 6:05 pm gives hour 18 and minute 5,
        // whatever the clock format.
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        // Takes the weekday in the system zone, in short form and the default locale, such as
        // "Mon" in English.
        val dayOfWeek =
            Instant
                .ofEpochMilli(item.date)
                .atZone(ZoneId.systemDefault())
                .dayOfWeek
                .getDisplayName(TextStyle.SHORT, Locale.getDefault())
        // Joins the day name and the formatted time with a middle dot, giving text such as "Mon ·
        // " followed by the time string.
        val timeText = dayOfWeek + " · " + stringResource(R.string.reminders_at_time, hour, minute)
        ListItem(
            headlineContent = {
                if (item.message.isBlank()) {
                    // A blank message shows a prompt instead of an empty headline.
                    Text(stringResource(R.string.reminders_tap_to_edit))
                } else {
                    Text(item.message)
                }
            },
            supportingContent = {
                Text(timeText)
            },
            leadingContent = {
                Icon(
                    imageVector = Icons.Default.Notifications,
                    contentDescription = null,
                )
            },
            trailingContent = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Passes the negation of the enabled flag this row was drawn with, so each tap
                    // requests the opposite state.
                    IconButton(onClick = { viewModel.toggleReminder(item, !item.enabled) }) {
                        Icon(
                            imageVector =
                                if (item.enabled) {
                                    Icons.Default.Notifications
                                } else {
                                    // The icon shows the current enabled state, not what a tap
                                    // will do.
                                    Icons.Default.NotificationsOff
                                },
                            contentDescription = null,
                        )
                    }
                    // Deletes straight away, without asking the user to confirm.
                    IconButton(onClick = { viewModel.deleteReminder(item) }) {
                        Icon(imageVector = Icons.Default.Delete, contentDescription = null)
                    }
                }
            },
            modifier =
                Modifier.clickable(
                    onClick = { showEditTimePicker.value = true },
                ),
        )
        // The dialog and its picker state are only composed while the flag is true. Closing the
        // dialog drops the picker state, so reopening starts again from the stored time.
        if (showEditTimePicker.value) {
            // The picker starts at the reminder's stored hour and minute. Whether it shows a
            // 24-hour clock comes from the view model.
            val timePickerState = rememberTimePickerState(hour, minute, viewModel.is24HourClock())
            // Tapping outside the dialog, pressing Cancel or pressing OK all close it. Only OK
            // saves the picked time.
            AlertDialog(
                onDismissRequest = { showEditTimePicker.value = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            viewModel.updateReminderTime(item, timePickerState.hour, timePickerState.minute)
                            showEditTimePicker.value = false
                        },
                    ) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showEditTimePicker.value = false }) {
                        Text(stringResource(android.R.string.cancel))
                    }
                },
                title = {
                    Text(item.message)
                },
                text = {
                    TimePicker(
                        state = timePickerState,
                        colors =
                            TimePickerDefaults.colors(
                                clockDialColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                            ),
                    )
                },
            )
        }
    }
}
