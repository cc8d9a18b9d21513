/*
 * Wraps the tag DAO so callers can read tags and per-tag usage counts, and change them with side
 * effects attached. Insert, rename and update can set a preference flag that marks tags as
 * customized. Every write, deletes included, then asks for achievement recalculation work to be
 * scheduled. One delete path first strips the tag's id from each drink's stored tag list.
 */
package com.braritec.alcdroid.data.repository

import android.content.Context
import android.util.Log
import com.braritec.alcdroid.data.db.dao.ContextTagDao
import com.braritec.alcdroid.data.db.dao.DrinkDao
import com.braritec.alcdroid.data.db.entity.ContextTagEntity
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.work.AchievementRecalcWorker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContextTagRepository @Inject constructor(
    private val dao: ContextTagDao,
    private val drinkDao: DrinkDao,
    @ApplicationContext private val context: Context,
    private val prefs: AppPreferences,
) {
    val allTags: Flow<List<ContextTagEntity>> get() = dao.getAllTags()

    suspend fun getAllTagsOnce(): List<ContextTagEntity> = dao.getAllTagsOnce()

    // Usage counts keyed by tag id.
    val tagUsageCounts: Flow<Map<Long, Int>>
        get() = dao.getTagUsageCounts().map { list ->
            list.associate { it.tagId to it.usageCount }
        }

    /**
     * The label is stored trimmed, and the DAO's insert result is returned as the new id.
     */
    suspend fun insert(label: String, color: Int = 0, trackCustomization: Boolean = true): Long {
        val id = dao.insert(ContextTagEntity(label = label.trim(), color = color))
        handleMutation(trackCustomization)
        return id
    }

    suspend fun rename(tag: ContextTagEntity, newLabel: String) {
        val trimmed = newLabel.trim()
        // An empty or whitespace-only label leaves the tag untouched and triggers no side effects.
        if (trimmed.isBlank()) return
        dao.update(tag.copy(label = trimmed))
        handleMutation(true)
    }

    suspend fun update(tag: ContextTagEntity, trackCustomization: Boolean = true) {
        dao.update(tag)
        handleMutation(trackCustomization)
    }

    suspend fun delete(tag: ContextTagEntity) {
        dao.delete(tag)
        scheduleAchievementRecalc()
    }

    // Removes the tag id from every drink's comma-separated tag list before deleting the tag.
    suspend fun deleteWithCleanup(tag: ContextTagEntity) {
        val drinks = drinkDao.getAllDrinks()
        val tagIdStr = tag.id.toString()
        drinks.forEach { drink ->
            val ids = drink.contextTags.split(",").map { it.trim() }.filter { it.isNotBlank() }
            if (tagIdStr in ids) {
                val updated = ids.filter { it != tagIdStr }.joinToString(",")
                drinkDao.update(drink.copy(contextTags = updated))
            }
        }
        // The drinks are rewritten before the tag row is deleted.
        dao.delete(tag)
        scheduleAchievementRecalc()
    }

    /**
     * Passing false skips the customized flag but still schedules recalculation.
     */
    private fun handleMutation(trackCustomization: Boolean) {
        if (trackCustomization) {
            prefs.markContextTagsCustomized()
        }
        scheduleAchievementRecalc()
    }

    private fun scheduleAchievementRecalc() {
        try {
            AchievementRecalcWorker.schedule(context)
        } catch (t: Throwable) {
            // Scheduling is best-effort; failures are only logged.
            Log.w("ContextTagRepository", "AchievementRecalcWorker.schedule failed (WorkManager not initialized?)", t)
        }
    }
}
