package com.braritec.alcdroid.ui.screens.drink

/**
 * Lambda that returns null for every icon.
 */
object IconPickerNoKey : Function1<Any?, Any?> {
    /**
     * Ignores its argument, so every icon yields null.
     */
    override fun invoke(item: Any?): Any? = null
}
