/*
 * Holds the editable fields of one BAC effect, plus loading and saved flags, with defaults.
 */
package com.braritec.alcdroid.ui.screens.bac

/**
 * Defaults give the range 0 to 0.5 in the ‰ unit.
 */
data class EditBacEffectState(
    val description: String = "",
    val bacFrom: Float = 0f,
    val bacTo: Float = 0.5f,
    val color: Int = 0,
    val bacUnit: String = "‰",
    val isLoading: Boolean = false,
    val isSaved: Boolean = false
)
