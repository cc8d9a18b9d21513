package com.braritec.alcdroid.di

import com.braritec.alcdroid.domain.bac.BacCalculator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Provides the BAC calculator.
 */
@Module
@InstallIn(SingletonComponent::class)
object BacModule {
    /**
     * One BacCalculator is shared app-wide.
     */
    @Provides
    @Singleton
    fun provideBacCalculator(): BacCalculator = BacCalculator()
}
