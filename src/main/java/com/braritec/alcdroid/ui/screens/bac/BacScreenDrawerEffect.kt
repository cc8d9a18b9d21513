/*
 * Suspending callback that opens the navigation drawer and returns once the open animation ends.
 */
package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.material3.DrawerState

internal class BacScreenDrawerEffect(
    private val drawerState: DrawerState,
) {
    internal suspend operator fun invoke() {
        drawerState.open()
    }
}
