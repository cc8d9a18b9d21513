/*
 * Key function that ignores its item and always returns null.
 */
package com.braritec.alcdroid.ui.screens.drink

import unnamed.LambdaBase
import unnamed.UnaryFunction

object PresetItemNullKey : LambdaBase(1), UnaryFunction {
    override fun invoke(item: Any?): Nothing? = null
}
