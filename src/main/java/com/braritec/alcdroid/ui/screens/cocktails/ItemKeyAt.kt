package com.braritec.alcdroid.ui.screens.cocktails

import unnamed.uc2
import unnamed.ym1

/** Maps an item index to the key of the item at that index. */
class ItemKeyAt(
    internal val key: ym1,
    internal val items: List<*>,
) : uc2(1), ym1 {
    /**
     * An index outside items throws IndexOutOfBoundsException before key is called.
     */
    fun invoke(index: Int): Any? = key.invoke(items[index])

    /**
     * The boxed index must be a Number, or a ClassCastException is thrown.
     */
    override fun invoke(o: Any?): Any? = invoke((o as Number).toInt())
}
