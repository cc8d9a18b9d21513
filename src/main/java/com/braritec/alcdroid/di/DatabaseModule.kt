/*
 * Hilt module that builds one Room database for the singleton component and exposes each DAO from
 * it. The DAO providers are unscoped, so each injection asks the shared database for its DAO
 * again.
 */
package com.braritec.alcdroid.di

import android.content.Context
import androidx.room.Room
import com.braritec.alcdroid.data.db.ALL_MIGRATIONS
import com.braritec.alcdroid.data.db.AlcDroidDatabase
import com.braritec.alcdroid.data.db.dao.BacEffectDao
import com.braritec.alcdroid.data.db.dao.ContextTagDao
import com.braritec.alcdroid.data.db.dao.DrinkDao
import com.braritec.alcdroid.data.db.dao.LoggedDayDao
import com.braritec.alcdroid.data.db.dao.PresetDao
import com.braritec.alcdroid.data.db.dao.ReminderDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    /**
     * Builds the one database over the file "alcdroid".
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AlcDroidDatabase {
        // Room applies the listed migrations first. If no migration path from the stored version
        // exists, the fallback drops all tables and recreates them, so stored data is lost rather
        // than the open failing.
        return Room.databaseBuilder(
            context,
            AlcDroidDatabase::class.java,
            "alcdroid"
        )
            .addMigrations(*ALL_MIGRATIONS)
            .fallbackToDestructiveMigration(dropAllTables = true)
            .build()
    }

    /**
     * Every DAO provider depends on the singleton database, so all DAOs work on the same database
     * instance.
     */
    @Provides
    fun provideDrinkDao(db: AlcDroidDatabase): DrinkDao = db.drinkDao()
    @Provides
    fun providePresetDao(db: AlcDroidDatabase): PresetDao = db.presetDao()
    @Provides
    fun provideLoggedDayDao(db: AlcDroidDatabase): LoggedDayDao = db.loggedDayDao()
    @Provides
    fun provideReminderDao(db: AlcDroidDatabase): ReminderDao = db.reminderDao()
    @Provides
    fun provideBacEffectDao(db: AlcDroidDatabase): BacEffectDao = db.bacEffectDao()
    @Provides
    fun provideContextTagDao(db: AlcDroidDatabase): ContextTagDao = db.contextTagDao()

}
