/*
 * Gives the onboarding activity and its page fragments view lookup, a per-instance bean map, and
 * builders for starting or constructing them. Each class installs its own ThreadScope notifier
 * while its creation code runs, so a listener registered in init_ attaches to that notifier. Each
 * class then fires the notifier once its views exist: after setContentView for the activity, after
 * onViewCreated for a fragment. Fragments that implement OnViewChangedListener register themselves
 * and call initArgs in init_, then call initViews when notified. IntentBuilder_ starts the
 * activity and sends any result to a fragment or activity when one is available, and each
 * FragmentBuilder_ returns a new fragment that carries the builder's argument bundle.
 */
package com.braritec.alcdroid.onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import views.HasViews;
import views.OnViewChangedListener;
import views.ThreadScope;

import java.util.HashMap;
import java.util.Map;

/**
 * Its init_ is empty, so this class registers no listener of its own; it only swaps its notifier
 * in during creation and fires it whenever content is set.
 */
public final class OnboardingActivity_ extends BaseOnboardingActivity implements HasViews {
    /**
     * Owned by this instance: installed only while onCreate runs, and fired by every
     * setContentView overload below.
     */
    private final ThreadScope onViewChangedNotifier_ = new ThreadScope();
    /**
     * Keyed by class, so it holds at most one bean per class, and a later putBean for the same
     * class replaces the earlier bean.
     */
    private final Map<Class<?>,Object> beans_ = new HashMap<>();

    public OnboardingActivity_() {
    }

    /**
     * Use this form when no fragment should get the result; startForResult then uses the context
     * itself.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Use this form when the fragment should get the result; startForResult then routes through
     * the fragment.
     */
    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    private void init_(Bundle savedInstanceState) {
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored for beanClass. putBean ties the value's type to its
        // key, so the unchecked cast matches what was stored.
        return (T)beans_.get(beanClass);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Searches the activity's current content, so it returns null before any setContentView
        // call or when no view has that id.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces; it is kept here so it can be put back
        // once creation is done.
        ThreadScope previousThreadScope_ = ThreadScope.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so anything it sets up is already in place when the
        // base creation code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the previously installed notifier, so code that runs after this onCreate sees
        // the same scope it saw before.
        ThreadScope.replaceNotifier(previousThreadScope_);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super.setContentView, so a listener that looks up views
        // through internalFindViewById finds the new content rather than null.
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

    /**
     * Builds the launch intent for this activity and chooses who gets the result from
     * startForResult.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {
        /**
         * Set only by the fragment constructor; it stays null for builders made from a Context.
         */
        private Fragment fragmentSupport_;
        public IntentBuilder_(Context context) {
            super(context, OnboardingActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment is checked first. An Activity context comes next, and any other context
            // falls through to a plain start.
            if (fragmentSupport_ != null) {
                // The result goes to the fragment. This call passes no options, so lastOptions is
                // not used on this path.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // ActivityCompat forwards lastOptions together with the request code, so the
                    // calling activity receives the result.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so requestCode
                    // is dropped here and the activity is only started.
                    context.startActivity(intent, lastOptions);
                }
            }
            // The starter holds the same context that launched the intent.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Fragment fragment) {
            // The launch context is the fragment's host activity, and the fragment is kept so
            // startForResult can send the result to it.
            super(fragment.getActivity(), OnboardingActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

    /**
     * Registers itself with its own notifier during onCreate and calls initViews when that
     * notifier fires from onViewCreated.
     */
    public static final class DisclaimerOnboardingFragment_ extends com.braritec.alcdroid.onboarding.BaseOnboardingActivity.DisclaimerOnboardingFragmentBase implements HasViews, OnViewChangedListener {
        /**
         * Holds the view returned by the base onCreateView. It is null before that call and again
         * after onDestroyView.
         */
        private View contentView_;
        private final ThreadScope onViewChangedNotifier_ = new ThreadScope();
        private final Map<Class<?>,Object> beans_ = new HashMap<>();

        public static FragmentBuilder_ builder() {
            return new FragmentBuilder_();
        }

        private void init_(Bundle savedInstanceState) {
            // onCreate has already installed onViewChangedNotifier_ as the current notifier, so
            // this registration attaches to this fragment's own notifier and is reached by the
            // notification in onViewCreated.
            ThreadScope.registerListener(this);
            // Runs on every onCreate, before super.onCreate, including when the framework
            // recreates the fragment.
            initArgs();
        }

        @SuppressWarnings("unchecked")
        public <T> T getBean(Class<T> beanClass) {
            return (T)beans_.get(beanClass);
        }

        public <T extends View> T internalFindViewById(int id) {
            // Lookups before onCreateView or after onDestroyView return null instead of searching
            // a view tree that does not exist.
            if (contentView_ == null) {
                return null;
            }
            return contentView_.findViewById(id);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            ThreadScope previousThreadScope_ = ThreadScope.replaceNotifier(onViewChangedNotifier_);
            init_(savedInstanceState);
            super.onCreate(savedInstanceState);
            ThreadScope.replaceNotifier(previousThreadScope_);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Keeps the base class's view so internalFindViewById searches only this fragment's
            // own tree.
            contentView_ = super.onCreateView(inflater, container, savedInstanceState);
            return contentView_;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Cleared after the base teardown, so a destroyed view tree is not held and later
            // lookups return null.
            contentView_ = null;
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            // Runs on every notification, so each new view (for example, after the view is
            // destroyed and created again) gets initViews run against the new tree.
            initViews();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The Fragment lifecycle calls onCreateView before onViewCreated, so contentView_ is
            // already set when listeners run initViews here.
            onViewChangedNotifier_.notifyViewChanged(this);
        }

        public <T> void putBean(Class<T> beanClass, T bean) {
            beans_.put(beanClass, bean);
        }

        public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, com.braritec.alcdroid.onboarding.BaseOnboardingActivity.DisclaimerOnboardingFragmentBase> {
            @Override
            public com.braritec.alcdroid.onboarding.BaseOnboardingActivity.DisclaimerOnboardingFragmentBase build() {
                // Declared to return the base type, but the object is always this subclass, so the
                // notifier setup above applies to it.
                DisclaimerOnboardingFragment_ fragment_ = new DisclaimerOnboardingFragment_();
                // The bundle is attached before the fragment is returned, that is, before it is
                // added. Fragment arguments are given back to the fragment when the framework
                // recreates it.
                fragment_.setArguments(args);
                return fragment_;
            }
        }
    }

    /**
     * Same lifecycle and notifier pattern as the disclaimer fragment, built on
     * FinishedOnboardingFragmentBase_.
     */
    public static final class FinishedOnboardingFragment_ extends com.braritec.alcdroid.onboarding.BaseOnboardingActivity.FinishedOnboardingFragmentBase_ implements HasViews, OnViewChangedListener {
        private View contentView_;
        private final ThreadScope onViewChangedNotifier_ = new ThreadScope();
        private final Map<Class<?>,Object> beans_ = new HashMap<>();

        public static FragmentBuilder_ builder() {
            return new FragmentBuilder_();
        }

        private void init_(Bundle savedInstanceState) {
            // This registers with this fragment's own notifier, because onCreate installs it just
            // before calling init_.
            ThreadScope.registerListener(this);
            initArgs();
        }

        @SuppressWarnings("unchecked")
        public <T> T getBean(Class<T> beanClass) {
            return (T)beans_.get(beanClass);
        }

        public <T extends View> T internalFindViewById(int id) {
            if (contentView_ == null) {
                return null;
            }
            return contentView_.findViewById(id);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            ThreadScope previousThreadScope_ = ThreadScope.replaceNotifier(onViewChangedNotifier_);
            init_(savedInstanceState);
            super.onCreate(savedInstanceState);
            ThreadScope.replaceNotifier(previousThreadScope_);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The base view is stored before it is returned, so lookups work as soon as
            // onViewCreated fires.
            contentView_ = super.onCreateView(inflater, container, savedInstanceState);
            return contentView_;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            contentView_ = null;
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            // initViews runs once for each onViewCreated notification.
            initViews();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Fired after super.onViewCreated, so initViews sees the stored content view.
            onViewChangedNotifier_.notifyViewChanged(this);
        }

        public <T> void putBean(Class<T> beanClass, T bean) {
            beans_.put(beanClass, bean);
        }

        public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, com.braritec.alcdroid.onboarding.BaseOnboardingActivity.FinishedOnboardingFragmentBase_> {
            @Override
            public com.braritec.alcdroid.onboarding.BaseOnboardingActivity.FinishedOnboardingFragmentBase_ build() {
                // Takes the builder's args bundle, so fragments built from one builder share
                // whatever arguments it holds.
                FinishedOnboardingFragment_ fragment_ = new FinishedOnboardingFragment_();
                fragment_.setArguments(args);
                return fragment_;
            }
        }
    }

    /**
     * Same pattern again, built on GoalOnboardingFragmentBase_: it registers in init_ and binds
     * views through initViews when notified.
     */
    public static final class GoalOnboardingFragment_ extends com.braritec.alcdroid.onboarding.BaseOnboardingActivity.GoalOnboardingFragmentBase_ implements HasViews, OnViewChangedListener {
        private View contentView_;
        private final ThreadScope onViewChangedNotifier_ = new ThreadScope();
        private final Map<Class<?>,Object> beans_ = new HashMap<>();

        public static FragmentBuilder_ builder() {
            return new FragmentBuilder_();
        }

        private void init_(Bundle savedInstanceState) {
            // Registration must happen during onCreate, while this fragment's notifier is the one
            // installed. Otherwise the notification in onViewCreated would not reach
            // onViewChanged.
            ThreadScope.registerListener(this);
            initArgs();
        }

        @SuppressWarnings("unchecked")
        public <T> T getBean(Class<T> beanClass) {
            return (T)beans_.get(beanClass);
        }

        public <T extends View> T internalFindViewById(int id) {
            if (contentView_ == null) {
                return null;
            }
            return contentView_.findViewById(id);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            ThreadScope previousThreadScope_ = ThreadScope.replaceNotifier(onViewChangedNotifier_);
            init_(savedInstanceState);
            super.onCreate(savedInstanceState);
            ThreadScope.replaceNotifier(previousThreadScope_);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            contentView_ = super.onCreateView(inflater, container, savedInstanceState);
            return contentView_;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            contentView_ = null;
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            // Called through the notifier from onViewCreated, after contentView_ has been set.
            initViews();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            onViewChangedNotifier_.notifyViewChanged(this);
        }

        public <T> void putBean(Class<T> beanClass, T bean) {
            beans_.put(beanClass, bean);
        }

        public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, com.braritec.alcdroid.onboarding.BaseOnboardingActivity.GoalOnboardingFragmentBase_> {
            @Override
            public com.braritec.alcdroid.onboarding.BaseOnboardingActivity.GoalOnboardingFragmentBase_ build() {
                // A new fragment is made on each build call; the builder does not cache the
                // instance.
                GoalOnboardingFragment_ fragment_ = new GoalOnboardingFragment_();
                fragment_.setArguments(args);
                return fragment_;
            }
        }
    }

    /**
     * Unlike the other fragments, this one does not implement OnViewChangedListener and its init_
     * is empty, so no listener is registered by this class itself.
     */
    public static final class OnboardingFragment_ extends com.braritec.alcdroid.onboarding.BaseOnboardingActivity.OnboardingFragmentBase implements HasViews {
        private View contentView_;
        private final ThreadScope onViewChangedNotifier_ = new ThreadScope();
        private final Map<Class<?>,Object> beans_ = new HashMap<>();

        public static FragmentBuilder_ builder() {
            return new FragmentBuilder_();
        }

        /**
         * Empty, so there is no registration and no initArgs call; onCreate only swaps the
         * notifier around super.onCreate.
         */
        private void init_(Bundle savedInstanceState) {
        }

        @SuppressWarnings("unchecked")
        public <T> T getBean(Class<T> beanClass) {
            return (T)beans_.get(beanClass);
        }

        public <T extends View> T internalFindViewById(int id) {
            if (contentView_ == null) {
                return null;
            }
            return contentView_.findViewById(id);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            ThreadScope previousThreadScope_ = ThreadScope.replaceNotifier(onViewChangedNotifier_);
            init_(savedInstanceState);
            super.onCreate(savedInstanceState);
            ThreadScope.replaceNotifier(previousThreadScope_);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            contentView_ = super.onCreateView(inflater, container, savedInstanceState);
            return contentView_;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            contentView_ = null;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Still fired, but only listeners that registered while this fragment's notifier was
            // installed would receive it.
            onViewChangedNotifier_.notifyViewChanged(this);
        }

        public <T> void putBean(Class<T> beanClass, T bean) {
            beans_.put(beanClass, bean);
        }

        public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, com.braritec.alcdroid.onboarding.BaseOnboardingActivity.OnboardingFragmentBase> {
            @Override
            public com.braritec.alcdroid.onboarding.BaseOnboardingActivity.OnboardingFragmentBase build() {
                // The arguments are attached in the same way as for the other fragments, even
                // though this class never calls initArgs.
                OnboardingFragment_ fragment_ = new OnboardingFragment_();
                fragment_.setArguments(args);
                return fragment_;
            }
        }
    }

    /**
     * Same pattern built on WhoAreYouOnboardingFragmentBase_: initArgs runs in onCreate and
     * initViews runs after each view creation.
     */
    public static final class WhoAreYouOnboardingFragment_ extends com.braritec.alcdroid.onboarding.BaseOnboardingActivity.WhoAreYouOnboardingFragmentBase_ implements HasViews, OnViewChangedListener {
        private View contentView_;
        private final ThreadScope onViewChangedNotifier_ = new ThreadScope();
        private final Map<Class<?>,Object> beans_ = new HashMap<>();

        public static FragmentBuilder_ builder() {
            return new FragmentBuilder_();
        }

        private void init_(Bundle savedInstanceState) {
            // Registers with the notifier that onCreate installed for this fragment, so the later
            // notification from onViewCreated reaches it.
            ThreadScope.registerListener(this);
            initArgs();
        }

        @SuppressWarnings("unchecked")
        public <T> T getBean(Class<T> beanClass) {
            return (T)beans_.get(beanClass);
        }

        public <T extends View> T internalFindViewById(int id) {
            if (contentView_ == null) {
                return null;
            }
            return contentView_.findViewById(id);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            ThreadScope previousThreadScope_ = ThreadScope.replaceNotifier(onViewChangedNotifier_);
            init_(savedInstanceState);
            super.onCreate(savedInstanceState);
            ThreadScope.replaceNotifier(previousThreadScope_);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            contentView_ = super.onCreateView(inflater, container, savedInstanceState);
            return contentView_;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            contentView_ = null;
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            // This runs again on every view recreation, so state bound in initViews is rebuilt
            // against the current tree.
            initViews();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            onViewChangedNotifier_.notifyViewChanged(this);
        }

        public <T> void putBean(Class<T> beanClass, T bean) {
            beans_.put(beanClass, bean);
        }

        public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, com.braritec.alcdroid.onboarding.BaseOnboardingActivity.WhoAreYouOnboardingFragmentBase_> {
            @Override
            public com.braritec.alcdroid.onboarding.BaseOnboardingActivity.WhoAreYouOnboardingFragmentBase_ build() {
                // The arguments are set before the fragment is handed out, so initArgs can use
                // them on the first onCreate.
                WhoAreYouOnboardingFragment_ fragment_ = new WhoAreYouOnboardingFragment_();
                fragment_.setArguments(args);
                return fragment_;
            }
        }
    }
}
