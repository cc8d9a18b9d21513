package com.braritec.alcdroid.ui.screens.cocktails

import unnamed.uc2
import unnamed.ym1

// Maps an item index to the content type of the item at that index.
class ItemContentTypeAt(
    internal val contentType: ym1,
    internal val items: List<*>,
) : uc2(1), ym1 {
    fun invoke(index: Int): Any? = contentType.invoke(items[index])

    /**
     * The boxed index must be a Number, or a ClassCastException is thrown. An index outside items
     * fails on the lookup.
     */
    override fun invoke(o: Any?): Any? = invoke((o as Number).toInt())
}
