package com.braritec.alcdroid.ui.screens.bac

/** Start time and name of a drink marker. */
data class DrinkMarker(
    val startMs: Long,
    val name: String,
)
