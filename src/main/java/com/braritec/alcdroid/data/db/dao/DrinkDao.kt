package com.braritec.alcdroid.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DrinkDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(drink: DrinkEntity): Long

    @Update
    suspend fun update(drink: DrinkEntity)

    @Delete
    suspend fun delete(drink: DrinkEntity)

    @Query("SELECT * FROM drinks ORDER BY start_time ASC")
    fun getAllDrinksFlow(): Flow<List<DrinkEntity>>

    @Query("SELECT * FROM drinks ORDER BY start_time ASC")
    suspend fun getAllDrinks(): List<DrinkEntity>

    @Query("SELECT * FROM drinks WHERE _id = :id")
    suspend fun getDrinkById(id: Long): DrinkEntity?

    @Query("SELECT COUNT(*) FROM drinks")
    suspend fun getTotalDrinkCount(): Int

    /**
     * Both fromMillis and toMillis are included.
     */
    @Query("SELECT * FROM drinks WHERE start_time >= :fromMillis AND start_time <= :toMillis ORDER BY start_time ASC, end_time ASC")
    fun getDrinksInRange(fromMillis: Long, toMillis: Long): Flow<List<DrinkEntity>>

    @Query("SELECT * FROM drinks WHERE start_time >= :fromMillis AND start_time <= :toMillis ORDER BY start_time ASC, end_time ASC")
    suspend fun getDrinksInRangeOnce(fromMillis: Long, toMillis: Long): List<DrinkEntity>

    /**
     * Returns one row per local day. Each start time is moved back by dayOffsetSeconds before its
     * local calendar date is taken, and the same offset is added to both range bounds. Passing -1
     * for fromMillis or toMillis drops that bound. average_percent is weighted by volume; a
     * negative cost falls back to defaultPrice, and a negative kcal is computed from the alcohol.
     */
    @Query(
        """
        SELECT
            STRFTIME('%Y%m%d', ((start_time / 1000) - :dayOffsetSeconds), 'unixepoch', 'localtime') AS day,
            SUM(volume * percent) / SUM(volume) AS average_percent,
            AVG(volume) AS average_volume,
            COUNT(*) AS num_drinks,
            SUM(volume) AS total_volume,
            SUM(CASE WHEN cost >= 0 THEN cost ELSE :defaultPrice END) AS total_cost,
            SUM(CASE WHEN kcal >= 0 THEN kcal ELSE (volume * :volumeToMl * percent / 100 * 0.78924 * 7.1 * :energyFactor) END) AS total_energy,
            SUM(volume * :volumeToMl * percent / 100 * :alcoholFactor) AS total_alcohol,
            MIN(start_time) AS start_time_ms,
            MAX(end_time) AS end_time_ms
        FROM drinks
        WHERE (:fromMillis = -1 OR start_time >= :fromMillis + :dayOffsetSeconds * 1000)
          AND (:toMillis = -1 OR start_time <= :toMillis + :dayOffsetSeconds * 1000)
        GROUP BY STRFTIME('%Y%m%d', ((start_time / 1000) - :dayOffsetSeconds), 'unixepoch', 'localtime')
        ORDER BY day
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

    @Query("SELECT * FROM drinks WHERE preset_id = :presetId")
    suspend fun getByPresetId(presetId: Long): List<DrinkEntity>

    @Query(
        """UPDATE drinks SET name = :name, volume = :volume,
           percent = :percent, kcal = :kcal, cost = :cost, icon_id = :iconId
           WHERE preset_id = :presetId"""
    )
    suspend fun updateByPresetId(presetId: Long, name: String, volume: Double, percent: Double, kcal: Double, cost: Double, iconId: Int)

    /**
     * Name, volume, percent, kcal and icon are overwritten on every drink of the preset; only
     * drinks whose cost still equals oldCost take newCost.
     */
    @Query(
        """
        UPDATE drinks
        SET name = :name, volume = :volume, percent = :percent, kcal = :kcal,
            cost = CASE WHEN cost = :oldCost THEN :newCost ELSE cost END,
            icon_id = :iconId
        WHERE preset_id = :presetId
        """
    )
    suspend fun updateByPresetIdConditionalCost(presetId: Long, name: String, volume: Double, percent: Double, kcal: Double, oldCost: Double, newCost: Double, iconId: Int)

    /**
     * Rescales every row, rounding each result to the given number of decimals.
     */
    @Query("UPDATE drinks SET volume = ROUND(volume * :factor, :decimals)")
    suspend fun scaleVolumes(factor: Double, decimals: Int)

    /**
     * The ten names with the most drinks in the range, grouped after trimming. -1 drops a bound.
     */
    @Query("""
        SELECT TRIM(name) AS name, COUNT(TRIM(name)) AS cnt,
               SUM(volume * (percent / 100.0) * 0.7893) AS totalAlcoholG
        FROM drinks
        WHERE name != '' AND (:fromMillis = -1 OR start_time >= :fromMillis) AND (:toMillis = -1 OR start_time <= :toMillis)
        GROUP BY TRIM(name)
        ORDER BY cnt DESC
        LIMIT 10
    """)
    suspend fun getFavoriteDrinks(fromMillis: Long, toMillis: Long): List<FavoriteDrinkRow>

    @Query("SELECT COUNT(*) FROM drinks WHERE start_time = :startTimeMs")
    suspend fun countByStartTime(startTimeMs: Long): Int

    /**
     * Volume matches within 0.001.
     */
    @Query("SELECT COUNT(*) FROM drinks WHERE start_time = :startTimeMs AND ABS(volume - :volume) < 0.001")
    suspend fun countByStartTimeAndVolume(startTimeMs: Long, volume: Double): Int

    @Query("DELETE FROM drinks WHERE _id = :id")
    suspend fun deleteById(id: Long)

    @Query("SELECT DISTINCT name FROM drinks WHERE name != '' ORDER BY name ASC")
    suspend fun getDistinctDrinkNames(): List<String>

    /**
     * The latest drink of each name, newest first. Drinks dated after nowMillis are left out.
     */
    @Query("""
        SELECT * FROM drinks
        WHERE _id IN (
            SELECT _id FROM drinks d2
            WHERE d2.name = drinks.name AND d2.start_time <= :nowMillis
            ORDER BY d2.start_time DESC
            LIMIT 1
        )
        GROUP BY name
        ORDER BY start_time DESC
        LIMIT :limit
    """)
    suspend fun getLastDrinks(limit: Int, nowMillis: Long): List<DrinkEntity>

    /**
     * Null when the table is empty.
     */
    @Query("SELECT MIN(start_time) FROM drinks")
    suspend fun getOldestDrinkTime(): Long?

    @Query("SELECT MAX(start_time) FROM drinks")
    suspend fun getNewestDrinkTime(): Long?

    @Query("SELECT COUNT(*) FROM drinks")
    fun getDrinkCountFlow(): Flow<Int>

    /**
     * One row per preset: the drinks matching its name (trimmed, any case) and its volume and
     * percent within 0.05. Unused presets count 0.
     */
    @Query("""
        SELECT p._id AS presetId, COUNT(d._id) AS cnt
        FROM presets p
        LEFT JOIN drinks d ON
            TRIM(LOWER(d.name)) = TRIM(LOWER(p.name))
            AND d.volume BETWEEN CAST(p.volume AS REAL) - 0.05 AND CAST(p.volume AS REAL) + 0.05
            AND d.percent BETWEEN CAST(p.percent AS REAL) - 0.05 AND CAST(p.percent AS REAL) + 0.05
        GROUP BY p._id
    """)
    fun getPresetUsageCounts(): Flow<List<PresetUsageRow>>

    @Query("DELETE FROM drinks")
    suspend fun deleteAll()
}
