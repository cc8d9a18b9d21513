/*
 * Suspends until sheetState.hide() returns, so it needs a coroutine.
 */
package com.braritec.alcdroid.ui.screens.drink

import unnamed.SheetController

internal suspend fun hidePresetSheet(sheetState: SheetController) {
    sheetState.hide()
}
