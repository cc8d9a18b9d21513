/*
 * A per-date function that returns null whatever date it is given.
 */
package com.braritec.alcdroid.ui.screens.stats

import java.time.LocalDate

private object NullItemKey : (LocalDate) -> Any? {
    override fun invoke(item: LocalDate): Any? = null
}
