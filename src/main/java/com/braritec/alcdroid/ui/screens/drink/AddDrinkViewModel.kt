package com.braritec.alcdroid.ui.screens.drink

/**
 * Delay choices in ascending order, starting at 0 for no delay.
 */
val DELAY_OPTIONS = listOf(0, 5, 15, 30, 45, 60, 90)
