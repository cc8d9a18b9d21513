/*
 * Wraps the drunk-protect rules activity. onCreate registers it on its own notifier, runs the base
 * onCreate, restores the previous notifier and sets the rules layout. Each setContentView overload
 * then fires the notifier, and onViewChanged calls init(), so init runs after every content
 * change. The home action is routed to homeClicked, and static builders start the activity from a
 * context or a fragment, with a fragment receiving any result.
 */
package com.braritec.alcdroid.drunkprotect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.braritec.alcdroid.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DrunkProtectActivity_
  extends DrunkProtectRulesActivityBase
  implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier before init_ makes the listener registration attach to it;
        // restoring afterwards leaves the global notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the restore, yet it still goes through the overridden setContentView below
        // and so triggers init().
        setContentView(R.layout.drunkprotect_rules_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static DrunkProtectActivity_.IntentBuilder_ intent(Context context) {
        return new DrunkProtectActivity_.IntentBuilder_(context);
    }

    public static DrunkProtectActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DrunkProtectActivity_.IntentBuilder_(fragment);
    }

    /**
     * Lookup by class returns null when nothing was put for it, and the cast is not checked.
     */
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == (android.R.id.home)) {
            homeClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * No views are bound here; each notification only calls init(), so replacing the content view
     * runs it again.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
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

    public static class IntentBuilder_
      extends org.androidannotations.api.builder.ActivityIntentBuilder
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DrunkProtectActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DrunkProtectActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the fragment when one was given; otherwise an Activity context starts for result
         * via ActivityCompat with the last options, and any other context starts without a request
         * code.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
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
