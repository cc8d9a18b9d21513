/*
 * Defines events for the BAC screen; SoberDayCelebration carries the date it refers to.
 */
package com.braritec.alcdroid.ui.screens.bac

import java.time.LocalDate

sealed interface BacUiEvent {
    data class SoberDayCelebration(
        val date: LocalDate,
    ) : BacUiEvent
}
