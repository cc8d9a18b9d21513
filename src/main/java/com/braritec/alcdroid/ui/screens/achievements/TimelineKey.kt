/*
 * Maps a timeline lazy-list index to the key of its entry.
 */
package com.braritec.alcdroid.ui.screens.achievements

class TimelineKey(
    private val key: (Any?) -> Any,
    private val items: List<*>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
