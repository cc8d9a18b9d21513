/*
 * Timeline counterpart of NullItemKey that returns null for any item.
 */
package com.braritec.alcdroid.ui.screens.achievements

object NullItemKeyTimeline : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
