package com.braritec.alcdroid.ui.screens.cocktails

import unnamed.uc2
import unnamed.ym1

/** Gives every item a null content type. */
object NullContentType : uc2(1), ym1 {
    /**
     * This returns null for every item, so all items share one content type.
     */
    override fun invoke(item: Any?): Void? = null
}
