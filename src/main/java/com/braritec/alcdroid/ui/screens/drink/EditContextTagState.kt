/*
 * Holds the tag editor's form values, loading and saved flags, and the label that was first
 * loaded.
 */
package com.braritec.alcdroid.ui.screens.drink

data class EditContextTagState(
        val label: String = "",
        val color: Int = 0,
        val isLoading: Boolean = false,
        val isSaved: Boolean = false,
        val originalLabel: String = ""
)
