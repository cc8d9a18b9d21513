/*
 * Same widget as BacWidget, except that after the base customization the root's background is
 * switched to a dark clickable drawable.
 */
package com.braritec.alcdroid.bac.widget;

import android.content.Context;
import android.widget.RemoteViews;

import com.braritec.alcdroid.R;

public class DarkBacWidget extends BacWidget {
    @Override
    void customizeViews(Context context, RemoteViews views) {
        super.customizeViews(context, views);

        views.setInt(R.id.bacWidget, "setBackgroundResource", com.braritec.alcdroid.R.drawable.appwidget_dark_bg_clickable);
    }
}
