package com.braritec.alcdroid.ui.screens.drink

import com.braritec.alcdroid.data.db.entity.ContextTagEntity

/**
 * Key lambda of the context tag list: maps an index to the key of the tag at that position.
 */
class ContextTagsKeyLookup(
    private val key: Function1<ContextTagEntity, *>,
    private val items: List<ContextTagEntity>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException when index is outside items, so indices must match this
        // list.
        val tagEntity = items[index]
        return key(tagEntity)
    }
}
