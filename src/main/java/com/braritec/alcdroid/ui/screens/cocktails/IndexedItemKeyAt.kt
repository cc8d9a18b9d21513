package com.braritec.alcdroid.ui.screens.cocktails

import unnamed.cn1
import unnamed.uc2
import unnamed.ym1

/** Maps an item index to the key that [key] gives for that index and its item. */
class IndexedItemKeyAt(internal val key: cn1, internal val items: List<*>) : uc2(1), ym1 {
    /**
     * key receives both the index and the item. An out-of-range index throws before key runs.
     */
    fun invoke(index: Int): Any? = key.invoke(index, items[index])

    override fun invoke(o: Any?): Any? = invoke((o as Number).toInt())
}
