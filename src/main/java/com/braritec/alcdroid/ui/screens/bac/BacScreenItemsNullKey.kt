/*
 * Key function that yields null for every item, whatever is passed in.
 */
package com.braritec.alcdroid.ui.screens.bac

internal object BacScreenItemsNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
