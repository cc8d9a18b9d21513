package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

/**
 * Toggles the sheet open/closed.
 *
 * **Behaviour:**
 * * If the sheet is currently [ModalBottomSheetValue.Expanded], hide it.
 * * Otherwise, show it.
 *
 * @param sheetState The [ModalBottomSheetState] to inspect and drive.
 */
internal class BacSheetToggle(private val sheetState: ModalBottomSheetState) {
    suspend fun run() {
        // Only Expanded counts as open; a HalfExpanded sheet goes to show() instead of being
        // hidden.
        if (sheetState.currentValue == ModalBottomSheetValue.Expanded) {
            sheetState.hide()
        } else {
            sheetState.show()
        }
    }
}
