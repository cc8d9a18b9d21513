/*
 * Exposes the drink and logged-day repositories, the BAC use case, preferences and the purchase
 * repository from the singleton component to code Hilt does not build; computeWidgetState fetches
 * it through EntryPointAccessors.fromApplication and calls all five.
 */
package com.braritec.alcdroid.widget

import com.braritec.alcdroid.data.repository.DrinkRepository
import com.braritec.alcdroid.data.repository.LoggedDayRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.domain.bac.BacUseCase
import com.braritec.alcdroid.monetization.PurchaseRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Hilt entry point used to access singletons from within the widget's Glance runtime. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface BacWidgetEntryPoint {
    fun drinkRepository(): DrinkRepository
    fun loggedDayRepository(): LoggedDayRepository
    fun bacUseCase(): BacUseCase
    fun prefs(): AppPreferences
    fun purchaseRepository(): PurchaseRepository
}
