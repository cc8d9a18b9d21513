/*
 * A BackupsActivityBase that registers itself as a view-change listener during onCreate, then sets
 * the backups layout once the base onCreate has run. Every setContentView overload notifies the
 * listeners, which is how onViewChanged reaches init() after the layout is in place. The home menu
 * item goes to homeClicked. IntentBuilder_ starts the activity from a Context or from a support
 * Fragment, with a result when a request code is given.
 */
package com.braritec.alcdroid.backups;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.braritec.alcdroid.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BackupsActivity_ extends BackupsActivityBase
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    private void init_(Bundle savedInstanceState) {
        // At this point onCreate has already swapped in this activity's own notifier, so the
        // registration attaches to it and init() fires only for this activity's views.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // initAds runs before super.onCreate and before any layout exists.
        initAds();
    }

    @SuppressWarnings(value = "unchecked")
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @SuppressWarnings(value = "unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is restored. The override below notifies
        // onViewChangedNotifier_ directly, so init() runs right after this call.
        setContentView(com.braritec.alcdroid.R.layout.backups_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home item is handled here and returns true so the default handling does not also
        // run; every other item goes to the base class.
        if (itemId == android.R.id.home) {
            homeClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on every setContentView call, so init() repeats if the content view is replaced.
        init();
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BackupsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so that a
            // result goes back to it.
            super(fragment.getActivity(), BackupsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three routes. A fragment gets the result itself; an Activity context
            // starts the activity for a result, passing lastOptions. Any other context uses a
            // plain startActivity, which has no request code and so delivers no result.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            // Returned so callers can chain follow-up calls, such as transition settings, on the
            // same context.
            return new PostActivityStarter(context);
        }

    }

}
