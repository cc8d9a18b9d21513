/*
 * Wraps a fixed string as a composable slot that shows it as Text, used here for chip labels.
 */
package com.braritec.alcdroid.ui.screens.achievements

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class LabelContent(
    private val label: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = Text(label)
}
