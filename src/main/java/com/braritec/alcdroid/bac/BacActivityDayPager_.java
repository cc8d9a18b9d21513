/*
 * Returns a new day pager object for each getInstance_ call. It takes prefs from its context, sets
 * bacActivity when that context is a BacActivity, and registers itself with whatever ThreadScope
 * is current; its onViewChanged only runs initPager. The nested ResetDateDialog_ fragment keeps
 * its own ThreadScope, current during onCreate, and calls notifyViewChanged after onViewCreated.
 * It resolves ids against the view from onCreateView while that view exists. FragmentBuilder_
 * creates the dialog with the builder's arguments.
 */
package com.braritec.alcdroid.bac;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.FragmentBuilder;

import viewhooks.HasViews;
import viewhooks.OnViewChangedListener;
import viewhooks.ThreadScope;

public final class BacActivityDayPager_
    extends DayPagerBase
    implements OnViewChangedListener
{

    private Context context_;
    private Object rootFragment_;

    private BacActivityDayPager_(Context context) {
        context_ = context;
        init_();
    }

    private BacActivityDayPager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static BacActivityDayPager_ getInstance_(Context context) {
        return new BacActivityDayPager_(context);
    }

    public static BacActivityDayPager_ getInstance_(Context context, Object rootFragment) {
        return new BacActivityDayPager_(context, rootFragment);
    }

    /**
     * rebind reruns all of init_, so prefs is fetched again and register is called again with
     * whatever scope is current at that moment.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
        prefs = DeprecatedPrefs_.getInstance_(context_);
        if (context_ instanceof BacActivity) {
            bacActivity = ((BacActivity) context_);
        } else {
            Log.w("BacActivityDayPager_", ("Due to Context class "+ context_ .getClass().getSimpleName())+", the "+"@RootContext BacActivity won't be populated");
        }
        // No scope is swapped in here, unlike in the views, so registration goes to the
        // ThreadScope the caller has current.
        ThreadScope.register(this);
    }

    public void onViewChanged(HasViews hasViews) {
        initPager();
    }

    public static final class ResetDateDialog_
        extends DayPagerDialogBase
        implements HasViews
    {

        private final ThreadScope onViewChangedNotifier_ = new ThreadScope();

        /**
         * A per-dialog bean map keyed by class. A repeated class overwrites its earlier bean, and
         * getBean returns null for a class never put.
         */
        private final Map<Class<?> ,Object> beans = new HashMap<>();

        public<T> void putBean(Class<T> beanClass, T bean) {
            beans.put(beanClass, bean);
        }
        public<T> T getBean(Class<T> beanClass) {
            return (T) beans.get(beanClass);
        }

        public static ResetDateDialog_.FragmentBuilder_ builder() {
            return new ResetDateDialog_.FragmentBuilder_();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view_ = super.onCreateView(inflater, container, savedInstanceState);
            // The superclass's view is stored before being returned, so internalFindViewById
            // searches within it once onViewCreated fires.
            contentView_ = view_;
            return view_;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Runs after super.onViewCreated, when contentView_ has already been set by
            // onCreateView.
            onViewChangedNotifier_.notifyViewChanged(this);
        }

        /**
         * Has nothing to set up; onCreate still swaps the dialog's scope in around the
         * superclass's onCreate.
         */
        private void init_(Bundle savedInstanceState) {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            ThreadScope previousScope_ = ThreadScope.swapCurrent(onViewChangedNotifier_);
            init_(savedInstanceState);
            super.onCreate(savedInstanceState);
            ThreadScope.swapCurrent(previousScope_);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Cleared so that any lookup after the view is destroyed returns null instead of
            // searching a detached view.
            contentView_ = null;
        }

        @Override
        public<T extends View> T internalFindViewById(int id) {
            if (contentView_ == null) {
                return null;
            }
            return contentView_.findViewById(id);
        }

        private View contentView_;

        public static class FragmentBuilder_
            extends FragmentBuilder
        {


            /**
             * Returns the base dialog type; args holds the arguments collected on this builder and
             * becomes the fragment's arguments bundle.
             */
            public DayPagerBase.DayPagerDialogBase build() {
                DayPagerBase.DayPagerDialogBase fragment_ = new ResetDateDialog_();
                fragment_.setArguments(args);
                return fragment_;
            }

        }

    }

}
