/*
 * Shows a ViewPager whose paging can be switched off and which, during a gesture, asks its parent
 * not to intercept touches once a mostly horizontal scroll is seen. Each touch is fed to a
 * GestureDetector whose listener reports whether the scroll is horizontal, and that result is held
 * until the finger lifts.
 */
package com.braritec.alcdroid.gui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    boolean pagingEnabled = true;
    /**
     * True from the first horizontal scroll until ACTION_UP, and told to the parent on every touch
     * event.
     */
    private boolean disallowIntercept = false;
    private GestureDetector gestureDetector;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ScrollDirectionListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With paging off, the pager never intercepts, so child views get every touch.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once true, the detector gets no more events for this gesture.
        if (!disallowIntercept)
            this.disallowIntercept = gestureDetector.onTouchEvent(event);
        // Cleared on finger up, so the next gesture starts by letting the parent intercept.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.disallowIntercept = false;
        }
        getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    private class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dX, float dY) {
            // dX and dY are distances since the last scroll event: dX 12 and dY 5 give true, dX 3
            // and dY 10 give false, and equal values give false.
            return Math.abs(dX) > Math.abs(dY);
        }
    }
}
