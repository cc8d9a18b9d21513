package com.braritec.alcdroid.ui.screens.cocktails

import unnamed.uc2
import unnamed.ym1

class IndexedNullContentType(internal val items: List<*>) : uc2(1), ym1 {
    override fun invoke(o: Any?): Any? = invoke((o as Number).toInt())

    // every cocktail row has the same (null) content type
    fun invoke(index: Int): Any? {
        // Reading the element still throws for an index outside items.
        items[index]
        return null
    }
}
