/*
 * Hosts the about screen as an activity. onCreate first loads collaborators through init_, then
 * lets the base class create, then sets the about layout. Every setContentView variant reports the
 * new view through onViewChangedNotifier_, and onViewChanged calls init(). A nested builder makes
 * intents that launch the screen from a context or a support fragment, and it picks how to start
 * it for a result. Beans live in a per-instance map keyed by class.
 */
package com.braritec.alcdroid.about;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.braritec.alcdroid.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import views.HasViews;
import views.OnViewChangedListener;
import views.ThreadScope;

public final class AboutActivity_ extends AboutActivityBase implements HasViews, OnViewChangedListener {

    /**
     * Holds one bean per class, so putting a second bean of the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    private final ThreadScope onViewChangedNotifier_ = new ThreadScope();

    private void init_(Bundle savedInstanceState) {
        // This registration happens while onCreate has this activity's notifier swapped in and
        // before super.onCreate runs. initAds() also runs before the base onCreate.
        ThreadScope.registerOnViewChangedListener(this);
        initAds();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast. A class that was never put returns null.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces, which is put back once init_ and the
        // base onCreate are done. This keeps the swap limited to those two calls.
        ThreadScope previousNotifier = ThreadScope.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        ThreadScope.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored. The overrides below notify
        // onViewChangedNotifier_ directly, so the restore does not change which notifier they use.
        setContentView(R.layout.about_activity_main);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only the home item is consumed here, and any other id falls through to the
            // superclass.
            case android.R.id.home:
                homeClicked();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * When built from a fragment it keeps that fragment, so startForResult launches through the
     * fragment rather than its host activity.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<AboutActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AboutActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AboutActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A stored fragment takes priority. Otherwise an Activity context goes through
            // ActivityCompat, which passes both requestCode and lastOptions.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context has no caller to return a result to, so requestCode
                    // is dropped here.
                    ContextCompat.startActivity(context, intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
