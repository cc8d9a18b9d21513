/*
 * Suspending callback that hides the bottom sheet and returns when the hide animation ends.
 * SheetState needs the experimental opt-in.
 */
package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal class BacScreenSheetEffect(private val sheetState: SheetState) {
    internal suspend operator fun invoke() {
        sheetState.hide()
    }
}
