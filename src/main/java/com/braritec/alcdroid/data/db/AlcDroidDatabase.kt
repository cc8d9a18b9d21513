/*
 * Room database over six entity tables, with one abstract DAO accessor per table. Room generates
 * the concrete class. BackupManager also reaches its underlying connection to checkpoint, copy and
 * import tables.
 */
package com.braritec.alcdroid.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.braritec.alcdroid.data.db.dao.BacEffectDao
import com.braritec.alcdroid.data.db.dao.ContextTagDao
import com.braritec.alcdroid.data.db.dao.DrinkDao
import com.braritec.alcdroid.data.db.dao.LoggedDayDao
import com.braritec.alcdroid.data.db.dao.PresetDao
import com.braritec.alcdroid.data.db.dao.ReminderDao
import com.braritec.alcdroid.data.db.entity.BacEffectEntity
import com.braritec.alcdroid.data.db.entity.ContextTagEntity
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.data.db.entity.LoggedDayEntity
import com.braritec.alcdroid.data.db.entity.PresetEntity
import com.braritec.alcdroid.data.db.entity.ReminderEntity

@Database(
    entities = [
        DrinkEntity::class,
        PresetEntity::class,
        ReminderEntity::class,
        LoggedDayEntity::class,
        BacEffectEntity::class,
        ContextTagEntity::class,
    ],
    version = 12,
    exportSchema = false,
)
abstract class AlcDroidDatabase : RoomDatabase() {
    abstract fun drinkDao(): DrinkDao
    abstract fun presetDao(): PresetDao
    abstract fun bacEffectDao(): BacEffectDao
    abstract fun loggedDayDao(): LoggedDayDao
    abstract fun contextTagDao(): ContextTagDao
    abstract fun reminderDao(): ReminderDao
}
