package com.braritec.alcdroid.data.db.dao

import com.braritec.alcdroid.data.db.entity.BacEffectEntity
import unnamed.Flow

interface BacEffectDao {

    /**
     * Ordered by bac_from ascending; the list is re-read as a Flow rather than returned once.
     */
    fun getAllEffects(): Flow<List<BacEffectEntity>>

    suspend fun insert(effect: BacEffectEntity): Long

    suspend fun update(effect: BacEffectEntity)

    suspend fun delete(effect: BacEffectEntity)

    suspend fun deleteAll()

    /**
     * Returns null when no row has this id.
     */
    suspend fun getById(id: Long): BacEffectEntity?

    suspend fun getAllEffectsOnce(): List<BacEffectEntity>
}
