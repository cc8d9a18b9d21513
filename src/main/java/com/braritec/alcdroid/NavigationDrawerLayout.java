/*
 * A drawer layout that builds its own frame. The constructor inflates a fixed layout into itself
 * and keeps a reference to its content view. Every addView overload afterwards puts new children
 * into that content view instead of into the drawer. Children nested inside this layout in XML
 * therefore end up in the content area, beside the drawer's own panels.
 */
package com.braritec.alcdroid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

public class NavigationDrawerLayout extends DrawerLayout {

    ViewGroup contentContainer;

    public NavigationDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(com.braritec.alcdroid.R.layout.navigation_drawer_layout, this);
        // contentContainer is still null while the inflate above runs, so the fixed layout's own
        // children attach directly to the drawer. If the layout has no content id, it stays null
        // and all additions keep going to the drawer.
        contentContainer = findViewById(com.braritec.alcdroid.R.id.content);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (contentContainer == null)
            super.addView(child, index, params);
        else
            contentContainer.addView(child, index, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        if (contentContainer == null)
            super.addView(child, width, height);
        else
            contentContainer.addView(child, width, height);
    }

    @Override
    public void addView(View child, int index) {
        if (contentContainer == null)
            super.addView(child, index);
        else
            contentContainer.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (contentContainer == null)
            super.addView(child, params);
        else
            contentContainer.addView(child, params);
    }

    /**
     * Each overload redirects the same way, so no addView variant can bypass the content container
     * once it is set.
     */
    @Override
    public void addView(View child) {
        if (contentContainer == null)
            super.addView(child);
        else
            contentContainer.addView(child);
    }
}
