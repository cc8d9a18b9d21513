/*
 * Maps a list index to a key by applying key to the reminder at that index.
 */
package com.braritec.alcdroid.ui.screens.settings

import com.braritec.alcdroid.data.db.entity.ReminderEntity
import unnamed.ArityLambda
import unnamed.ValueFunction

class ItemKeyLookup(
    private val key: ValueFunction,
    private val items: List<ReminderEntity>
) : ArityLambda(1), ValueFunction {
    operator fun invoke(index: Int): Any? {
        return key(items[index])
    }

    override fun invoke(index: Any?): Any? {
        // A non-Number argument throws ClassCastException, and a fractional number is truncated to
        // Int.
        return invoke((index as Number).toInt())
    }
}
