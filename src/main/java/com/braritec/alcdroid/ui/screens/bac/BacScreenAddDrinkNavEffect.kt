/*
 * Turns a long press into navigation. invoke runs the tap detector for as long as the pointer
 * input coroutine lives, and each long press opens the add-drink route for whatever date is
 * selected at that moment.
 */
package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.navigation.NavController
import com.braritec.alcdroid.ui.navigation.Screen

internal class BacScreenAddDrinkNavEffect(
    private val navController: NavController,
    private val state: State<BacScreenState>
) {
    internal suspend operator fun invoke(pointerInputScope: PointerInputScope) {
        pointerInputScope.detectTapGestures(
            onLongPress = { offset -> navigateToAddDrink(navController, state, offset) }
        )
    }
    private companion object {
        /** Opens the add-drink screen for the selected date. */
        private fun navigateToAddDrink(
            navController: NavController, state: State<BacScreenState>,
            offset: Offset
        ) {
            // state.value is read at press time, so the route follows later date changes. The date
            // travels as an epoch-day number.
            navController.navigate(
                Screen.AddDrink.route(
                    -1L,
                    state.value.selectedDate.toEpochDay()
                )
            )
        }
    }
}
