package com.braritec.alcdroid.ui.screens.achievements

// Every entry shares the same (null) content type
class IndexedItemType(
    private val items: List<*>,
) : Function1<Int, Any?> {
    /**
     * Returns null for every element, but an out-of-range index still throws.
     */
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
