/*
 * Image view that adds the platform checked state to its drawable state whenever checked is true,
 * so state-list drawables can show a selected look.
 */
package com.fenrotra.icondialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

/**
 * Simple image view for an icon, with a checked drawable state.
 */
internal class IconImageView(
    context: Context, attrs: AttributeSet
) : ImageView(context, attrs) {

    var checked: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                refreshDrawableState()
            }
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so mergeDrawableStates has room to write state_checked into
        // the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    private companion object {
        val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
