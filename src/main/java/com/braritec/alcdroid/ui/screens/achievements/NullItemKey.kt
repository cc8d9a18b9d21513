/*
 * Key function that returns null for any item it is given.
 */
package com.braritec.alcdroid.ui.screens.achievements

object NullItemKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
