/*
 * Turns a per-item key function into an index-based one that returns key's result for
 * items[index]. An out-of-range index throws.
 */
package com.braritec.alcdroid.ui.screens.drink

import unnamed.DrinkIconRef
import unnamed.LambdaBase
import unnamed.UnaryFunction

class IconPickerItemKey(
    private val key: UnaryFunction,
    private val items: List<DrinkIconRef>
) : LambdaBase(1), UnaryFunction {
    fun invoke(index: Int): Any? = key.invoke(items[index])

    override fun invoke(index: Any?): Any? = invoke((index as Number).toInt())
}
