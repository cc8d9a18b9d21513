package com.braritec.alcdroid.data.db.dao

import com.braritec.alcdroid.data.db.entity.ContextTagEntity
import unnamed.Flow

interface ContextTagDao {
    fun getAllTags(): Flow<List<ContextTagEntity>>

    suspend fun getAllTagsOnce(): List<ContextTagEntity>

    /**
     * One row per tag, including tags used by no drink, which count zero.
     */
    fun getTagUsageCounts(): Flow<List<TagUsageRow>>

    suspend fun insert(tag: ContextTagEntity): Long

    suspend fun update(tag: ContextTagEntity)

    suspend fun delete(tag: ContextTagEntity)
}
