/*
 * Click action that stores its index into the shared selection state, making that category the
 * selected one.
 */
package com.braritec.alcdroid.ui.screens.achievements

import androidx.compose.runtime.MutableIntState

internal class SelectCategoryAction(
    private val index: Int,
    private val selectedCat: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        selectedCat.intValue = index
    }
}
