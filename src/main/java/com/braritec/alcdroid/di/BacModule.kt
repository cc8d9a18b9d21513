package com.braritec.alcdroid.di

import com.braritec.alcdroid.domain.bac.BacCalculator

/**
 * Provides the BAC calculator.
 */
object BacModule {
    /**
     * Each call returns a new BacCalculator, and no instance is shared here.
     */
    fun provideBacCalculator(): BacCalculator = BacCalculator()
}
