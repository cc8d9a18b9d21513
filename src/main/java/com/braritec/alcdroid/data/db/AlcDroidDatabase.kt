package com.braritec.alcdroid.data.db

import androidx.room.RoomDatabase
import com.braritec.alcdroid.data.db.dao.BacEffectDao
import com.braritec.alcdroid.data.db.dao.ContextTagDao
import com.braritec.alcdroid.data.db.dao.DrinkDao
import com.braritec.alcdroid.data.db.dao.LoggedDayDao
import com.braritec.alcdroid.data.db.dao.PresetDao
import com.braritec.alcdroid.data.db.dao.ReminderDao

/**
 * Room generates the implementing subclass, which supplies each DAO accessor declared below.
 */
abstract class AlcDroidDatabase : RoomDatabase() {
    abstract fun drinkDao(): DrinkDao
    abstract fun presetDao(): PresetDao
    abstract fun bacEffectDao(): BacEffectDao
    abstract fun loggedDayDao(): LoggedDayDao
    abstract fun contextTagDao(): ContextTagDao
    abstract fun reminderDao(): ReminderDao
}
