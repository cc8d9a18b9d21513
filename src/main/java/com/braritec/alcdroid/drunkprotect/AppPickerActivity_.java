/*
 * Extends the app-picker activity base with view binding, menu handling and thread dispatch.
 * onCreate installs this activity's own notifier, injects the shared rules singleton, runs the
 * base onCreate and then sets the layout. Every setContentView overload fires the notifier, and
 * onViewChanged then binds the app list and progress bar and calls init(). loadApps is moved onto
 * a background executor and initAdapter back onto the UI thread, so loaded entries can be handed
 * from one to the other. Static intent builders start the activity from a context or from a
 * fragment.
 */
package com.braritec.alcdroid.drunkprotect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.braritec.alcdroid.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppPickerActivity_
  extends AppPickerActivityBase
  implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must surround init_ so that registerOnViewChangedListener attaches
        // this activity to its own notifier rather than whichever one was current; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore still fires onViewChangedNotifier_ through the
        // overridden setContentView below, which binds the views and calls init().
        setContentView(R.layout.drunkprotect_pick_apps_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // rules is assigned before super.onCreate runs, so it is already non-null for any use
        // during base creation.
        rules = DrunkProtectRules_.getInstance_(this);
    }

    public static AppPickerActivity_.IntentBuilder_ intent(Context context) {
        return new AppPickerActivity_.IntentBuilder_(context);
    }

    public static AppPickerActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AppPickerActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.cocktails_action_bar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns null for a class never passed to putBean; the cast is unchecked, so a mismatched
     * stored type only fails where the result is used.
     */
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action-bar home item is handled here, and the event is consumed; every other
        // item goes to the base.
        if (item.getItemId() == (android.R.id.home)) {
            homeClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by id in the current content view; a layout without these ids leaves
        // the fields null before init() runs.
        appList = ((androidx.recyclerview.widget.RecyclerView) hasViews.internalFindViewById(R.id.appList));
        loadingProgressBar = ((androidx.core.widget.ContentLoadingProgressBar) hasViews.internalFindViewById(R.id.loadingProgressBar));
        init();
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void initAdapter(final List<? extends AppEntry> entries) {
        // Posts the base initAdapter to the UI thread with no delay, so it can be called safely
        // from the background load.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AppPickerActivity_.super.initAdapter(entries);
            }

        }, 0);
    }

    @Override
    public void loadApps() {
        // Runs the base loadApps on a background executor with an empty id, no delay and an empty
        // serial key; any Throwable goes to the default uncaught-exception handler instead of
        // being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AppPickerActivity_.super.loadApps();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builds the intent that targets this activity; the fragment constructor keeps the fragment so
     * a result can be delivered to it.
     */
    public static class IntentBuilder_
      extends org.androidannotations.api.builder.ActivityIntentBuilder
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AppPickerActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AppPickerActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // A stored fragment takes precedence; otherwise an Activity context starts for result
            // through ActivityCompat with the last options, and any other context falls back to a
            // plain start without a request code.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
