/*
 * Maps a lazy-list index to the key computed from its entry.
 */
package com.braritec.alcdroid.ui.screens.achievements

class ItemKey(
    private val key: (Any?) -> Any,
    private val items: List<*>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
