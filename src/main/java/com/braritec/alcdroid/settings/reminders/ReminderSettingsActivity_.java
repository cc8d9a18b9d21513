/*
 * Concrete settings activity for reminders, built on BaseReminderActivity. onCreate installs this
 * activity's ThreadScope notifier while init_ and the superclass onCreate run, so listeners
 * registered then attach to it. It then restores the previous scope and sets the layout. Every
 * setContentView override notifies that notifier, which calls onViewChanged and then init(), so
 * init runs once views exist. Beans are kept in a map keyed by class.
 */
package com.braritec.alcdroid.settings.reminders;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.braritec.alcdroid.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import java.util.HashMap;
import java.util.Map;

import views.HasViews;
import views.OnViewChangedListener;
import views.ThreadScope;

public final class ReminderSettingsActivity_
    extends BaseReminderActivity
    implements HasViews, OnViewChangedListener
{

    private final ThreadScope onViewChangedNotifier_ = new ThreadScope();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaces, and that notifier is restored once the
        // superclass onCreate returns.
        ThreadScope previousScope = ThreadScope.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        ThreadScope.replaceNotifier(previousScope);
        // The layout is set after the scope is restored, but the overrides notify the field
        // directly, so this activity's listener still runs init().
        setContentView(R.layout.settings_activity_reminders);
    }

    private void init_(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so it must happen while the one
        // installed in onCreate is in place.
        ThreadScope.registerOnViewChangedListener(this);
        initAds();
    }

    public <T> void putBean(Class<T> cls, T t) {
        beans_.put(cls, t);
    }

    public <T>T getBean(Class<T> cls) {
        // The cast is unchecked, and the result is null for a class that was never put.
        return (T) beans_.get(cls);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each setContentView call triggers this, so init() runs again every time the content view
        // is replaced.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)(this.findViewById(id));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up button is handled by homeClicked, and returning true consumes the event.
            this.homeClicked();
            return true;
        }
        return (super.onOptionsItemSelected(item));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ReminderSettingsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity supplies the context, and the fragment is kept so the result
            // returns to it.
            super(fragment.getActivity(), ReminderSettingsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            // Starts through the fragment first, then through the activity. With a plain context,
            // the activity starts without a result and the request code is dropped.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, i);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, i, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
