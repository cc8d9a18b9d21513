package com.braritec.alcdroid.ui.screens.drink

import com.braritec.alcdroid.data.db.entity.ContextTagEntity

/**
 * Content type lambda of the context tag list: maps an index to the content type of the tag at that position.
 */
class ContextTagsTypeLookup(
    private val contentType: Function1<ContextTagEntity, *>,
    private val items: List<ContextTagEntity>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The index must lie within items. Whatever contentType returns for the tag is passed
        // through, null included.
        val tagEntity = items[index]
        return contentType(tagEntity)
    }
}
