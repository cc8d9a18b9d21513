/*
 * Gives each list index the key that the per-date key function returns for that date.
 */
package com.braritec.alcdroid.ui.screens.stats

import java.time.LocalDate

private class ItemKeyFunction(
    private val key: (LocalDate) -> Any,
    private val items: List<LocalDate>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
