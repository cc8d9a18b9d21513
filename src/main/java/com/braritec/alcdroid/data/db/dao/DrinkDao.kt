package com.braritec.alcdroid.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DrinkDao {

    @Insert
    suspend fun insert(drink: DrinkEntity): Long

    @Update
    suspend fun update(drink: DrinkEntity)

    @Delete
    suspend fun delete(drink: DrinkEntity)

    @Query("SELECT * FROM drinks ORDER BY start_time DESC")
    fun getAllDrinksFlow(): Flow<List<DrinkEntity>>

    @Query("SELECT * FROM drinks ORDER BY start_time DESC")
    suspend fun getAllDrinks(): List<DrinkEntity>

    @Query("SELECT * FROM drinks WHERE id = :id LIMIT 1")
    suspend fun getDrinkById(id: Long): DrinkEntity?

    @Query("SELECT COUNT(*) FROM drinks")
    suspend fun getTotalDrinkCount(): Long

    /**
     * BETWEEN includes both fromMillis and toMillis.
     */
    @Query("SELECT * FROM drinks WHERE start_time BETWEEN :fromMillis AND :toMillis ORDER BY start_time DESC")
    fun getDrinksInRange(fromMillis: Long, toMillis: Long): Flow<List<DrinkEntity>>

    @Query("SELECT * FROM drinks WHERE start_time BETWEEN :fromMillis AND :toMillis ORDER BY start_time DESC")
    suspend fun getDrinksInRangeOnce(fromMillis: Long, toMillis: Long): List<DrinkEntity>

    /**
     * Days are the UTC date of start_time shifted by dayOffsetSeconds. For example, with offset
     * 7200, a drink at 23:30 UTC falls on the next day. Milliseconds are truncated by the integer
     * division. Days with no drinks get no row.
     */
    @Query(
        """
        SELECT
            strftime('%Y-%m-%d', start_time / 1000 + :dayOffsetSeconds, 'unixepoch') AS day,
            AVG(alc_percent) AS average_percent,
            AVG(volume) AS average_volume,
            COUNT(*) AS num_drinks,
            SUM(volume) * :volumeToMl AS total_volume,
            SUM(alc_percent * volume * :defaultPrice / 100) AS total_cost,
            SUM(kcal * volume * :energyFactor) AS total_energy,
            SUM(alc_percent * volume * :alcoholFactor) AS total_alcohol,
            MIN(start_time) AS start_time_ms,
            MAX(start_time) AS end_time_ms
        FROM drinks
        WHERE start_time BETWEEN :fromMillis AND :toMillis
        GROUP BY day
        ORDER BY day DESC
        """
    )
    suspend fun getDailyStats(
        fromMillis: Long,
        toMillis: Long,
        dayOffsetSeconds: Long,
        defaultPrice: Double,
        volumeToMl: Double,
        alcoholFactor: Double,
        energyFactor: Double,
    ): List<DailyStatRow>

    @Query("SELECT * FROM drinks WHERE preset_id = :presetId LIMIT 1")
    suspend fun getByPresetId(presetId: Long): DrinkEntity?

    @Query(
        """UPDATE drinks SET name = :name, volume = :volume,
           alc_percent = :percent, kcal = :kcal, cost = :cost, icon_id = :iconId
           WHERE preset_id = :presetId"""
    )
    suspend fun updateByPresetId(presetId: Long, name: String, volume: Double, percent: Double, kcal: Double, cost: Double, iconId: Int)

    /**
     * Rows whose cost differs from oldCost by 0.01 or more are skipped entirely. They keep their
     * old name, volume and other fields too, not just their cost.
     */
    @Query(
        """UPDATE drinks SET name = :name, volume = :volume,
           alc_percent = :percent, kcal = :kcal, cost = :newCost, icon_id = :iconId
           WHERE preset_id = :presetId AND ABS(cost - :oldCost) < 0.01"""
    )
    suspend fun updateByPresetIdConditionalCost(presetId: Long, name: String, volume: Double, percent: Double, kcal: Double, oldCost: Double, newCost: Double, iconId: Int)

    /**
     * Only rows with preset_id 0 are scaled. Each call rounds again, so repeated scaling can
     * drift.
     */
    @Query("""
        UPDATE drinks SET
            volume = ROUND(volume * :factor, :decimals),
            cost = ROUND(cost * :factor, 2),
            kcal = ROUND(kcal * :factor, 1)
        WHERE preset_id = 0
    """)
    suspend fun scaleVolumes(factor: Double, decimals: Int)

    /**
     * NOCASE grouping merges "Beer" and "beer" into one row. Which spelling is returned is not
     * fixed by the query.
     */
    @Query("""
        SELECT
            name,
            COUNT(*) AS cnt,
            SUM(alc_percent * volume * 0.7894) AS totalAlcoholG
        FROM drinks
        WHERE start_time BETWEEN :fromMillis AND :toMillis AND preset_id > 0
        GROUP BY name COLLATE NOCASE
        ORDER BY cnt DESC, name COLLATE NOCASE ASC
    """)
    suspend fun getFavoriteDrinks(fromMillis: Long, toMillis: Long): List<FavoriteDrinkRow>

    @Query("SELECT COUNT(*) FROM drinks WHERE start_time = :startTimeMs")
    suspend fun countByStartTime(startTimeMs: Long): Int

    /**
     * Volume is compared by exact floating-point equality.
     */
    @Query("SELECT COUNT(*) FROM drinks WHERE start_time = :startTimeMs AND volume = :volume")
    suspend fun countByStartTimeAndVolume(startTimeMs: Long, volume: Double): Int

    @Query("DELETE FROM drinks WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("SELECT DISTINCT name FROM drinks WHERE preset_id > 0 ORDER BY name COLLATE NOCASE ASC")
    suspend fun getDistinctDrinkNames(): List<String>

    /**
     * Drinks dated after nowMillis are left out.
     */
    @Query("SELECT * FROM drinks WHERE start_time <= :nowMillis ORDER BY start_time DESC LIMIT :limit")
    suspend fun getLastDrinks(limit: Int, nowMillis: Long): List<DrinkEntity>

    /**
     * Null when the table is empty.
     */
    @Query("SELECT MIN(start_time) FROM drinks")
    suspend fun getOldestDrinkTime(): Long?

    @Query("SELECT MAX(start_time) FROM drinks")
    suspend fun getNewestDrinkTime(): Long?

    @Query("SELECT COUNT(*) FROM drinks")
    fun getDrinkCountFlow(): Flow<Long>

    /**
     * Presets never used by any drink do not appear.
     */
    @Query("SELECT preset_id, COUNT(*) AS cnt FROM drinks WHERE preset_id > 0 GROUP BY preset_id")
    fun getPresetUsageCounts(): Flow<List<PresetUsageCount>>

    @Query("DELETE FROM drinks")
    suspend fun deleteAll()
}
