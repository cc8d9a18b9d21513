package com.braritec.alcdroid.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/*
    A AutoCompleteTextView that is compatible with TextInputLayout
*/
public class TextInputAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    // Force to show suggestions
    boolean forceFilter;

    public TextInputAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns this so it can be chained after a lookup.
     */
    public TextInputAutoCompleteTextView setForceFilter(boolean force) {
        this.forceFilter = force;
        return this;
    }

    @Override
    public boolean enoughToFilter() {
        // With forceFilter set, filtering runs even when the text is shorter than the threshold,
        // including when it is empty.
        return forceFilter || super.enoughToFilter();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Only fills the hint when the EditorInfo has none. A null connection means there is no
        // input session to describe.
        if (connection != null && outAttrs.hintText == null) {
            // If we don't have a hint and our parent is a TextInputLayout, use its hint for the EditorInfo.
            final ViewParent parent = getParent();
            if (parent instanceof TextInputLayout) {
                outAttrs.hintText = ((TextInputLayout) parent).getHint();
            }
        }
        return connection;
    }
}
