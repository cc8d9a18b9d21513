/*
 * Grid layout manager subclass whose only override, V, passes its recycler and state straight to
 * the superclass unchanged.
 */
package com.fenrotra.icondialog

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.h
import unnamed.mr3

/**
 * Layout manager for icon grid recycler view.
 */
internal class IconLayoutManager protected constructor() : androidx.recyclerview.widget.GridLayoutManager(null, null, 0, 0) {

    override fun V(recycler: h, state: mr3) {
        super.V(recycler, state)
    }
}
