/*
 * Declares the Room queries for the bac_effects table, with their code generated in
 * BacEffectDao_Impl. It has two reads sorted by bac_from, one as a Flow and one as a single
 * suspend call, plus lookup by _id, insert, update, delete and a full wipe.
 */
package com.braritec.alcdroid.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.braritec.alcdroid.data.db.entity.BacEffectEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface BacEffectDao {

    /**
     * Rows come lowest bac_from first; getAllEffectsOnce runs the same query once instead of as a
     * Flow.
     */
    @Query("SELECT * FROM bac_effects ORDER BY bac_from ASC")
    fun getAllEffects(): Flow<List<BacEffectEntity>>

    /**
     * REPLACE lets an existing row with the same key be overwritten; the Long returned is the row
     * id of the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(effect: BacEffectEntity): Long

    /**
     * The stored row is picked by the entity's primary key; if no row has it, nothing changes.
     */
    @Update
    suspend fun update(effect: BacEffectEntity)

    @Delete
    suspend fun delete(effect: BacEffectEntity)

    /**
     * Removes every row, leaving an empty table.
     */
    @Query("DELETE FROM bac_effects")
    suspend fun deleteAll()

    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM bac_effects WHERE _id = :id")
    suspend fun getById(id: Long): BacEffectEntity?

    @Query("SELECT * FROM bac_effects ORDER BY bac_from ASC")
    suspend fun getAllEffectsOnce(): List<BacEffectEntity>
}
