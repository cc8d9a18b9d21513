/*
 * Backs the reminder settings screen: it exposes stored reminders as a state flow and turns user
 * actions into repository writes paired with ReminderWorker scheduling or cancellation. Adding,
 * toggling and retiming write to the database before scheduling, and deleting cancels the work
 * first. The application context serves both the clock preference and the worker calls.
 */
package com.braritec.alcdroid.ui.screens.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.braritec.alcdroid.data.db.entity.ReminderEntity
import com.braritec.alcdroid.data.repository.ReminderRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.work.ReminderWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters
import java.util.Calendar

@HiltViewModel
class ReminderSettingsViewModel @Inject constructor(
    private val reminderRepository: ReminderRepository,
    private val prefs: AppPreferences,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Upstream collection survives 5 seconds after the last subscriber leaves; an empty list is
     * shown until the database first emits.
     */
    val reminders: StateFlow<List<ReminderEntity>> = reminderRepository.getAllReminders()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    fun is24HourClock(): Boolean = prefs.is24HourClock(context)

    /**
     * Saves the new flag, then schedules the reminder or cancels its work by id.
     */
    fun toggleReminder(reminder: ReminderEntity, enabled: Boolean) {
        viewModelScope.launch {
            val updated = reminder.copy(enabled = enabled)
            reminderRepository.update(updated)
            if (enabled) {
                ReminderWorker.schedule(context, reminder.copy(enabled = true))
            } else {
                ReminderWorker.cancel(context, reminder.id)
            }
        }
    }

    // Creates one weekly repeating reminder per selected weekday.
    fun addReminder(name: String, hour: Int, minute: Int, weekdays: Set<DayOfWeek>) {
        viewModelScope.launch {
            // Sorting inserts Monday (1) through Sunday (7) in order; an empty set inserts
            // nothing.
            weekdays.sortedBy { it.value }.forEach { day ->
                val now = ZonedDateTime.now()
                // nextOrSame keeps today when it is the chosen weekday, so picking Wednesday on a
                // Wednesday gives today's date at the chosen time.
                val nextDay = now.with(TemporalAdjusters.nextOrSame(day))
                    .withHour(hour).withMinute(minute).withSecond(0).withNano(0)
                // User-added reminders are custom, so the list offers to delete them.
                val entity = ReminderEntity(
                    name = name,
                    custom = true,
                    enabled = true,
                    date = nextDay.toInstant().toEpochMilli(),
                    // one week in minutes
                    repeatAfterMinutes = 10080L
                )
                // The generated id is copied into the scheduled entity so later cancels by id
                // reach this work.
                val id = reminderRepository.insert(entity)
                ReminderWorker.schedule(context, entity.copy(id = id))
            }
        }
    }

    fun updateReminderTime(reminder: ReminderEntity, hour: Int, minute: Int) {
        viewModelScope.launch {
            // Keeps the stored calendar day in the default time zone and replaces only the time of
            // day.
            val cal = Calendar.getInstance().apply {
                timeInMillis = reminder.date
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val updated = reminder.copy(date = cal.timeInMillis)
            reminderRepository.update(updated)
            // A disabled reminder is only saved; it gets scheduled when toggled on.
            if (updated.enabled) {
                ReminderWorker.schedule(context, updated)
            }
        }
    }

    fun deleteReminder(reminder: ReminderEntity) {
        viewModelScope.launch {
            ReminderWorker.cancel(context, reminder.id)
            reminderRepository.delete(reminder)
        }
    }
}
