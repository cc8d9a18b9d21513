/*
 * Holds everything the BAC screen displays as one value: the selected date and its drinks, the
 * calculated result, hydration and warning-bar flags, and effect descriptions.
 */
package com.braritec.alcdroid.ui.screens.bac

import com.braritec.alcdroid.data.db.entity.BacEffectEntity
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.domain.bac.BacCalculator
import java.time.LocalDate

/**
 * Defaults describe a screen still loading: isLoading is true, lists are empty, currentBac is 0.0,
 * the warning bar is Hidden, and selectedDate is the current date when the instance is built.
 */
data class BacScreenState(
    val selectedDate: LocalDate = LocalDate.now(),
    val todaysDrinks: List<DrinkEntity> = emptyList(),
    val bacResult: BacCalculator.Result = BacCalculator.Result.EMPTY,
    val currentBac: Double = 0.0,
    val hydrationCount: Int = 0,
    val showHydrationReminder: Boolean = false,
    val hydrationEnabled: Boolean = false,
    val isLoggedDay: Boolean = false,
    val dayComment: String? = null,
    val bacEffects: List<BacEffectEntity> = emptyList(),
    val allBacEffects: List<BacEffectEntity> = emptyList(),
    val isLoading: Boolean = true,
    val dateChanged: Boolean = false,
    val warningBarStatus: WarningBarStatus = WarningBarStatus.Hidden,
)
