/*
 * Gives access to the presets table: name-sorted lists as a live Flow or one-shot, lookup and
 * delete by _id, and insert, update and delete of whole entities.
 */
package com.braritec.alcdroid.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.braritec.alcdroid.data.db.entity.PresetEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PresetDao {

    @Query("SELECT * FROM presets ORDER BY name ASC")
    fun getAllPresets(): Flow<List<PresetEntity>>

    @Query("SELECT * FROM presets ORDER BY name ASC")
    suspend fun getAllPresetsOnce(): List<PresetEntity>

    @Query("SELECT * FROM presets WHERE _id = :id")
    suspend fun getById(id: Long): PresetEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(preset: PresetEntity): Long

    /**
     * Matches by primary key; a preset with no stored row changes nothing.
     */
    @Update
    suspend fun update(preset: PresetEntity)

    /**
     * Matches by the entity's primary key, like deleteById.
     */
    @Delete
    suspend fun delete(preset: PresetEntity)

    @Query("DELETE FROM presets WHERE _id = :id")
    suspend fun deleteById(id: Long)
}
