/*
 * Adapts a per-item span function to grid indices. It passes the scope and items[index] to span
 * and casts the result to PackedSpan, which throws for any other type.
 */
package com.braritec.alcdroid.ui.screens.drink

import unnamed.BinaryFunction
import unnamed.DrinkIconRef
import unnamed.GridSpanScope
import unnamed.LambdaBase
import unnamed.PackedSpan

class IconPickerItemSpan(
    private val span: BinaryFunction,
    private val items: List<DrinkIconRef>
) : LambdaBase(2), BinaryFunction {
    fun invoke(spanScope: GridSpanScope, index: Int): PackedSpan =
        span.invoke(spanScope, items[index]) as PackedSpan

    override fun invoke(spanScope: Any?, index: Any?): Any? =
        invoke(spanScope as GridSpanScope, (index as Number).toInt())
}
