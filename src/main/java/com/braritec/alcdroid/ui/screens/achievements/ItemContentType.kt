/*
 * Maps a lazy-list index to the content type of its entry.
 */
package com.braritec.alcdroid.ui.screens.achievements

class ItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
