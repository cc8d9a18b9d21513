/*
 * Turns a per-date content-type function into a lookup by index; an index outside items throws.
 */
package com.braritec.alcdroid.ui.screens.stats

import java.time.LocalDate

private class ItemContentTypeFunction(
    private val contentType: (LocalDate) -> Any?,
    private val items: List<LocalDate>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
