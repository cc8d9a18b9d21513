package com.braritec.alcdroid.di

import android.content.Context
import com.braritec.alcdroid.data.db.ALL_MIGRATIONS
import com.braritec.alcdroid.data.db.AlcDroidDatabase
import com.braritec.alcdroid.data.db.dao.BacEffectDao
import com.braritec.alcdroid.data.db.dao.ContextTagDao
import com.braritec.alcdroid.data.db.dao.DrinkDao
import com.braritec.alcdroid.data.db.dao.LoggedDayDao
import com.braritec.alcdroid.data.db.dao.PresetDao
import com.braritec.alcdroid.data.db.dao.ReminderDao
import unnamed.DatabaseBuilders

object DatabaseModule {

    /**
     * Each call builds a new database over the file "alcdroid".
     */
    fun provideDatabase(context: Context): AlcDroidDatabase {
        // Registered migrations are tried first. When none covers a version change, downgrades
        // included, the tables are dropped and recreated, so the stored data is lost.
        return DatabaseBuilders.databaseBuilder(
            context,
            AlcDroidDatabase::class.java,
            "alcdroid"
        )
            .also { it.addMigrations(*ALL_MIGRATIONS) }
            .also { it.requireMigration = false }
            .also { it.allowDestructiveMigrationOnDowngrade = true }
            .also { it.allowDestructiveMigrationForAllTables = true }
            .build()
    }

    /**
     * Every DAO is taken from the database passed in, not from a new one.
     */
    fun provideDrinkDao(db: AlcDroidDatabase): DrinkDao = db.drinkDao()
    fun providePresetDao(db: AlcDroidDatabase): PresetDao = db.presetDao()
    fun provideLoggedDayDao(db: AlcDroidDatabase): LoggedDayDao = db.loggedDayDao()
    fun provideReminderDao(db: AlcDroidDatabase): ReminderDao = db.reminderDao()
    fun provideBacEffectDao(db: AlcDroidDatabase): BacEffectDao = db.bacEffectDao()
    fun provideContextTagDao(db: AlcDroidDatabase): ContextTagDao = db.contextTagDao()

}
