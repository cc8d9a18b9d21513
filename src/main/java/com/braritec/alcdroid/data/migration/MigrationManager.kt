/*
 * Brings app data up to date at startup: a one-time rename of a legacy preference key, then
 * seeding default presets, BAC effects, weekly reminders and context tags into empty tables.
 * runIfNeededAsync is the main entry point: on the IO dispatcher it first runs the flag-guarded
 * key migration, then the seeding step. Seeding is not guarded by the migration flag. Each table
 * is checked on its own, so any table the user has emptied is filled again on the next call.
 */
package com.braritec.alcdroid.data.migration

import android.content.Context
import android.graphics.Color
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.db.entity.BacEffectEntity
import com.braritec.alcdroid.data.db.entity.PresetEntity
import com.braritec.alcdroid.data.db.entity.ReminderEntity
import com.braritec.alcdroid.data.repository.BacEffectRepository
import com.braritec.alcdroid.data.repository.ContextTagRepository
import com.braritec.alcdroid.data.repository.PresetRepository
import com.braritec.alcdroid.data.repository.ReminderRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MigrationManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val prefs: AppPreferences,
    private val presetRepository: PresetRepository,
    private val bacEffectRepository: BacEffectRepository,
    private val reminderRepository: ReminderRepository,
    private val contextTagRepository: ContextTagRepository
) {

    /** One weekly reminder per weekday at 20:00; only Friday and Saturday are flagged. */
    private val defaultReminders: List<ReminderEntity> by lazy {
        // The list position drives both the calendar day and the weekend flag, so reordering these
        // names would shift both.
        listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")
            .mapIndexed { index, weekday ->
                // 2000-01-03 was a Monday, so index 0 maps to Monday
                val cal = Calendar.getInstance().apply {
                    set(2000, Calendar.JANUARY, 3 + index, 20, 0, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                // Indices 4 and 5 give day 7 and day 8 of January 2000, which are the Friday and
                // the Saturday.
                val isWeekend = index == 4 || index == 5
                // The date is a local-time timestamp, because Calendar.getInstance uses the
                // default time zone. repeatAfterMinutes 10080 is 7 × 24 × 60, so each reminder
                // repeats one week after its anchor date.
                ReminderEntity(
                    name = weekday,
                    message = "",
                    enabled = isWeekend,
                    custom = false,
                    date = cal.timeInMillis,
                    repeatAfterMinutes = 10080L,
                    repeatUntil = -1L
                )
            }
    }

    /**
     * Ranges overlap on purpose so that several effects can apply at one BAC value. For example,
     * 0.7 falls in the 0.3–0.8, 0.6–1.0, 0.6–2.5 and 0.6–3.0 entries. Descriptions are resolved in
     * the locale active when seeding runs.
     */
    private fun getDefaultBacEffects(): List<BacEffectEntity> = listOf(
        // No effect
        BacEffectEntity(description = context.getString(R.string.default_bac_effect_no_effects),              bacFrom = 0.0, bacTo = 0.1, color = Color.parseColor("#666666")),

        // Mild (0.1 - 0.3)
        BacEffectEntity(description = context.getString(R.string.default_bac_effect_slightly_tipsy),                          bacFrom = 0.1, bacTo = 0.3, color = Color.parseColor("#00c853")),
        BacEffectEntity(description = context.getString(R.string.default_bac_effect_laid_back),               bacFrom = 0.1, bacTo = 0.3, color = Color.parseColor("#00b8d4")),

        // Light (0.3 - 0.5)
        BacEffectEntity(description = context.getString(R.string.default_bac_effect_impaired_reactivity),     bacFrom = 0.3, bacTo = 0.5, color = Color.parseColor("#9933cc")),

        // Moderate (0.3 - 0.6)
        BacEffectEntity(description = context.getString(R.string.default_bac_effect_mild_euphoria),           bacFrom = 0.3, bacTo = 0.6, color = Color.parseColor("#00c853")),
        BacEffectEntity(description = context.getString(R.string.default_bac_effect_impaired_judgement),      bacFrom = 0.3, bacTo = 0.6, color = Color.parseColor("#ffc400")),

        // Sufficient (0.3 - 0.8)
        BacEffectEntity(description = context.getString(R.string.default_bac_effect_decreased_attentional_control),           bacFrom = 0.3, bacTo = 0.8, color = Color.parseColor("#9933cc")),
        BacEffectEntity(description = context.getString(R.string.default_bac_effect_impaired_sight),          bacFrom = 0.3, bacTo = 0.8, color = Color.parseColor("#2286c3")),

        // Very impaired (0.6 - 1.0)
        BacEffectEntity(description = context.getString(R.string.default_bac_effect_extraversion),            bacFrom = 0.6, bacTo = 1.0, color = Color.parseColor("#00c853")),

        BacEffectEntity(description = context.getString(R.string.default_bac_effect_feeling_of_warmth),       bacFrom = 0.6, bacTo = 2.5, color = Color.parseColor("#F44336")),
        BacEffectEntity(description = context.getString(R.string.default_bac_effect_reduced_pain_perception), bacFrom = 0.6, bacTo = 3.0, color = Color.parseColor("#9933cc")),

        // Confused (0.8 - 3.0)
        BacEffectEntity(description = context.getString(R.string.default_bac_effect_tunnel_vision),           bacFrom = 0.8, bacTo = 3.0, color = Color.parseColor("#0026ca")),
        BacEffectEntity(description = context.getString(R.string.default_bac_effect_significant_lapse_in_concentration), bacFrom = 0.8, bacTo = 3.0, color = Color.parseColor("#00b8d4")),

        // Extreme (1.0 - 2.5)
        BacEffectEntity(description = context.getString(R.string.default_bac_effect_possibility_of_vomiting),       bacFrom = 1.0, bacTo = 2.0, color = Color.parseColor("#9933cc")),
        BacEffectEntity(description = context.getString(R.string.default_bac_effect_mood_swings),             bacFrom = 1.0, bacTo = 2.5, color = Color.parseColor("#F44336")),
    )

    /**
     * Each pair is a localized tag name and an ARGB color int, unpacked by seedDefaultsIfNeeded
     * into separate insert arguments.
     */
    private fun getDefaultContextTags(): List<Pair<String, Int>> = listOf(
        Pair(context.getString(R.string.default_context_tag_home),         Color.parseColor("#4CAF50")),
        Pair(context.getString(R.string.default_context_tag_bar_restaurant), Color.parseColor("#2196F3")),
        Pair(context.getString(R.string.default_context_tag_event),        Color.parseColor("#9C27B0")),
        Pair(context.getString(R.string.default_context_tag_with_friends), Color.parseColor("#E91E63")),
        Pair(context.getString(R.string.default_context_tag_outdoors),     Color.parseColor("#00BCD4")),
    )

    /**
     * Kept as a function like the other default builders, so the presets are built only when the
     * preset table is found empty.
     */
    private fun getDefaultPresets(): List<PresetEntity> = defaultPresets(context, prefs)

    /** Renames the "dayBegins" SharedPreferences key to "dayBegins_" (if needed). */
    private fun migrateDayBeginsKey() {
        val sp = prefs.rawPreferences
        // Acts only when the old key exists and the new one does not, so an existing "dayBegins_"
        // value is never overwritten.
        if (sp.contains("dayBegins") && !sp.contains("dayBegins_")) {
            val value = sp.getString("dayBegins", null)
            // A null or blank old value leaves "dayBegins" in place and writes nothing under the
            // new key.
            if (!value.isNullOrBlank()) {
                // The put and the remove go in one editor, so both changes land together. apply()
                // updates memory at once and writes to disk in the background.
                sp.edit()
                    .putString("dayBegins_", value)
                    .remove("dayBegins")
                    .apply()
            }
        }
    }

    /**
     * Inserts default presets, BAC effects, reminders and context tags into the database,
     * each only if its table has no entries yet.
     */
    private suspend fun seedDefaultsIfNeeded() {
        // Each check reads its table once and inserts row by row. A partly failed earlier seed
        // leaves a non-empty table that will not be topped up.
        if (presetRepository.getAllPresetsOnce().isEmpty()) {
            getDefaultPresets().forEach { presetRepository.insert(it) }
        }
        if (bacEffectRepository.getAllEffectsOnce().isEmpty()) {
            getDefaultBacEffects().forEach { bacEffectRepository.insert(it, trackCustomization = false) }
        }
        if (reminderRepository.getAllRemindersOnce().isEmpty()) {
            // The lazy list is built once per manager instance, so repeated seeding reuses the
            // same entity objects.
            defaultReminders.forEach { reminderRepository.insert(it) }
        }
        if (contextTagRepository.getAllTagsOnce().isEmpty()) {
            getDefaultContextTags().forEach { (name, color) ->
                contextTagRepository.insert(name, color, trackCustomization = false)
            }
        }
    }

    /**
     * Synchronous and public. When called outside runIfNeededAsync it runs on the caller's thread.
     */
    fun runIfNeeded() {
        // Once the flag is set, later calls skip the key migration entirely.
        if (prefs.migrationDone) return

        migrateDayBeginsKey()

        // The flag is set only after the migration returns, so an exception leaves it unset and
        // the migration is retried on the next call.
        prefs.migrationDone = true
    }

    /**
     * Runs migrations and seeds default data. All DB operations are done on [Dispatchers.IO].
     */
    suspend fun runIfNeededAsync() = withContext(Dispatchers.IO) {
        // Runs before seeding, so the preference key is renamed before getDefaultPresets reads
        // prefs.
        runIfNeeded()
        seedDefaultsIfNeeded()
    }
}
