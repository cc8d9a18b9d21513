/*
 * Builds a lazy-list key from an index by passing both the index and its entry.
 */
package com.braritec.alcdroid.ui.screens.achievements

class IndexedItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
