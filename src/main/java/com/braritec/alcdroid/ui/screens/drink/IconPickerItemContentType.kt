/*
 * Adapts a per-item content-type function to grid indices by passing items[index] to contentType.
 */
package com.braritec.alcdroid.ui.screens.drink

import unnamed.DrinkIconRef
import unnamed.LambdaBase
import unnamed.UnaryFunction

class IconPickerItemContentType(
    private val contentType: UnaryFunction,
    private val items: List<DrinkIconRef>
) : LambdaBase(1), UnaryFunction {
    fun invoke(index: Int): Any? = contentType.invoke(items[index])

    override fun invoke(index: Any?): Any? = invoke((index as Number).toInt())
}
