package com.braritec.alcdroid.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.braritec.alcdroid.data.db.entity.ContextTagEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ContextTagDao {
    @Query("SELECT * FROM context_tags ORDER BY sort_order ASC, _id ASC")
    fun getAllTags(): Flow<List<ContextTagEntity>>

    @Query("SELECT * FROM context_tags ORDER BY sort_order ASC, _id ASC")
    suspend fun getAllTagsOnce(): List<ContextTagEntity>

    /**
     * One row per tag, including tags used by no drink, which count zero.
     * Commas around both sides make the match exact: ",3,12," matches tag 12 but not tag 1.
     */
    @Query("""
        SELECT ct._id AS tagId, COUNT(d._id) AS usageCount
        FROM context_tags ct
        LEFT JOIN drinks d
            ON (',' || d.context_tags || ',') LIKE ('%,' || ct._id || ',%')
        GROUP BY ct._id
    """)
    fun getTagUsageCounts(): Flow<List<TagUsageRow>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(tag: ContextTagEntity): Long

    @Update
    suspend fun update(tag: ContextTagEntity)

    @Delete
    suspend fun delete(tag: ContextTagEntity)
}
