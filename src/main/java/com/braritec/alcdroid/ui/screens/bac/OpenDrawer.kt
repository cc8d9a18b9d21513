package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.material3.DrawerState

/** Opens the navigation drawer. */
private suspend fun openDrawer(drawerState: DrawerState) {
    // Suspends until the drawer finishes opening, so call from a coroutine.
    drawerState.open()
}
