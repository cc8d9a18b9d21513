/*
 * Draws a home-screen widget that shows one of two views. If the session's soberAt lies within the
 * last two hours or later, it shows the current BAC text, an upcoming peak and the sober-at time.
 * Otherwise it shows a day count since the current achievement mode's lastFailure. onUpdate and
 * onAppWidgetOptionsChanged both lead to updateWidget, which builds size-dependent RemoteViews,
 * lets subclasses restyle them through customizeViews, fills texts and click targets, and pushes
 * the result to the AppWidgetManager. sendUpdate asks for a refresh of every instance of this
 * provider and of DarkBacWidget.
 */
package com.braritec.alcdroid.bac.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.achievements.AchievementModesBase;
import com.braritec.alcdroid.achievements.AchievementModes_;
import com.braritec.alcdroid.bac.BacActivity_;
import com.braritec.alcdroid.bac.BacRepository;
import com.braritec.alcdroid.bac.BacSession;
import com.braritec.alcdroid.bac.drink.DrinkActivity_;
import com.braritec.alcdroid.settings.AppPrefs;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;
import com.dorvorix.library.util.ResourceUtils;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BacWidget extends AppWidgetProvider {

    /**
     * Static, so it is shared by every widget id and by both provider classes. It is set at the
     * start of each updateWidget call and then serves as "now" for the two-hour window, the
     * future-peak filter and the day count.
     */
    static long lastUpdateMillis;

    /**
     * Returns the smallest c of at least 2 with 70*c - 30 >= w, minus one, so the result is at
     * least 1. For example, 110 gives 1, 111 and 180 give 2, 250 gives 3, and 251 gives 4.
     */
    private static int columnsFor(int w) {
        int cols;
        // count cells of 70 (less 30 in total) until the given size is reached
        for (cols = 2; cols * 70 - 30 < w; cols++) {
        }
        return cols - 1;
    }

    private RemoteViews buildViews(Context context, Bundle options) {
        // When the options lack a size, the widget is treated as 110 wide and 40 high, which
        // columnsFor turns into 1 cell each.
        int width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 110);
        int height = options.getInt(
                AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 40);

        int colsH = columnsFor(height);
        int colsW = columnsFor(width);

        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.bac_widget);

        // Cell thresholds by width: at 2 cells or fewer both the icon and the button are hidden.
        // At 3 cells (width 181 to 250) only the icon shows, and from 4 cells (width 251 and up)
        // both show.
        rv.setViewVisibility(R.id.bacWidgetIcon, colsW <= 2 ? View.GONE : View.VISIBLE);
        rv.setViewVisibility(R.id.btnAddDrink, colsW <= 3 ? View.GONE : View.VISIBLE);
        return rv;
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE addressed to BacWidget, carrying the ids of both providers, so
     * this class's onUpdate receives all of them in one call.
     */
    public static void sendUpdate(Context context) {
        Intent refresh = new Intent(context, BacWidget.class);
        refresh.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, BacWidget.class));
        int[] idsDark = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, DarkBacWidget.class));
        // The light ids come first, followed by the dark ones. For example, 2 light ids and 1 dark
        // id give an array of length 3 with the dark id at index 2.
        int[] combined = new int[ids.length + idsDark.length];
        System.arraycopy(ids, 0, combined, 0, ids.length);
        System.arraycopy(idsDark, 0, combined, ids.length, idsDark.length);
        refresh.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, combined);
        context.sendBroadcast(refresh);
    }

    /**
     * Hook that runs after the icons are set and before any texts or click handlers; the base
     * version leaves the views unchanged.
     */
    void customizeViews(Context context, RemoteViews views) {
    }

    void updateWidget(Context context, AppWidgetManager appWidgetManager, int id) {
        // Set first so that every later time comparison in this call uses the same instant.
        lastUpdateMillis = System.currentTimeMillis();
        RemoteViews views = buildViews(context, appWidgetManager.getAppWidgetOptions(id));

        views.setImageViewBitmap(R.id.bacWidgetIcon,
                ResourceUtils.vectorToBitmap(context, R.drawable.ic_simple_filled));
        views.setImageViewBitmap(R.id.btnAddDrink,
                ResourceUtils.vectorToBitmap(context, R.drawable.ic_fab_add));

        customizeViews(context, views);

        BacSession session = BacRepository.instance.session(context, false);
        // For example, with an update at 12:00, a soberAt of 10:30 shows the BAC view, while a
        // soberAt of 09:59 or a null soberAt falls through to the day-count view.
        if (session.getSoberAt() != null && !session.getSoberAt().before(new Date(lastUpdateMillis - TimeUnit.HOURS.toMillis(2)))) {
            final AppPrefs prefs = DeprecatedPrefs_.getInstance_(context);

            double bacNow = session.getBacAt(new Date());
            String text = prefs.displayBac(bacNow);
            // Starting at -1 leaves max at or below 0 when no level qualifies, so the info text
            // stays empty. Only levels timed after the update and higher than the current BAC
            // count; for example, a current 0.3 with future levels of 0.5 and 0.4 shows the peak
            // arrow followed by displayBac(0.5).
            double max = -1;
            for (Map.Entry<Date, Double> e :
                    session.getBacLevels().entrySet()) {
                if (e.getValue() > bacNow && e.getKey().getTime() > lastUpdateMillis) {
                    max = Math.max(max, e.getValue());
                }
            }

            views.setTextViewText(R.id.barText, text);
            views.setTextViewText(R.id.bacInfoText, max > 0 ? "⬈" + prefs.displayBac(max) : "");

            if (session.getSoberAt() != null) {
                views.setTextViewText(R.id.soberAtText, context.getString(R.string.bac_details_soberAt) + " " +
                        android.text.format.DateFormat.getTimeFormat(context).format(session.getSoberAt()));
            }
        } else {
            AchievementModesBase achievementModes = AchievementModes_.getInstance_(context);
            // Whole days between the update and lastFailure, clamped at 0 so a lastFailure later
            // than now never shows a negative number. For example, 36 hours gives 1.
            views.setTextViewText(R.id.barText, Math.max(0, TimeUnit.MILLISECONDS.toDays(lastUpdateMillis - achievementModes.current().lastFailure))
                    + " " + context.getString(R.string.stats_charts_days));
            views.setTextViewText(R.id.bacInfoText, "");
            views.setTextViewText(R.id.soberAtText, context.getString(R.string.widget_achievements_within));
        }

        // Both PendingIntents use request code 0, but their intents target different activities,
        // so they stay separate entries. FLAG_UPDATE_CURRENT refreshes an existing one in place.
        views.setOnClickPendingIntent(R.id.btnAddDrink,
                PendingIntent.getActivity(context, 0, DrinkActivity_.intent(context).get(),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The root view opens BacActivity_; the add-drink button sits inside it and uses its own
        // handler.
        views.setOnClickPendingIntent(R.id.bacWidget,
                PendingIntent.getActivity(context, 0, BacActivity_.intent(context).get(),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        appWidgetManager.updateAppWidget(id, views);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // The whole widget is rebuilt here, so the size-dependent visibility, texts, icons and
        // click handlers all stay in place.
        updateWidget(context, appWidgetManager, appWidgetId);
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is rebuilt on its own; an empty array changes nothing.
        for (int id : appWidgetIds) {
            updateWidget(context, appWidgetManager, id);
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }
}
