package com.braritec.alcdroid.ui.screens.drink

/**
 * Lambda that returns null for every context tag.
 */
object ContextTagsNoKey : Function1<Any?, Any?> {
    /**
     * Ignores its argument, so every tag yields null.
     */
    override fun invoke(item: Any?): Any? = null
}
