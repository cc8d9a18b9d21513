/*
 * Extends CalendarViewDialog with lifecycle wiring: it saves and restores the selected date range
 * in the instance state, keeps the content view for id lookups, and tells view-changed listeners
 * once the view exists. FragmentBuilder_ creates instances that carry the builder's arguments.
 * DialogView_ is a view built in code that inflates the date picker layout once, injects prefs,
 * binds its child views and then calls init(). Both classes install their own
 * OnViewChangedNotifier as the current one during setup and restore the previous one afterwards,
 * so listeners registered meanwhile attach to this instance.
 */
package com.braritec.alcdroid.gui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CalendarViewDialog_ extends CalendarViewDialog implements HasViews {
    /**
     * One bean per class; putBean with the same class replaces the earlier bean, and getBean
     * returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set in onCreateView and cleared in onDestroyView; internalFindViewById returns null outside
     * that window.
     */
    private View contentView_;

    public CalendarViewDialog_() {
    }

    private void init_(Bundle bundle) {
        // Runs before super.onCreate, so the base class sees restored dates.
        restoreSavedInstanceState_(bundle);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // A first creation has no bundle, so the date fields keep their initial values.
        if (savedInstanceState == null) {
            return;
        }
        // Bundle.getLong returns 0 for a missing key.
        selectedDate = savedInstanceState.getLong("selectedDate");
        selectedDateTo = savedInstanceState.getLong("selectedDateTo");
    }

    public <T> T getBean(Class<T> aClass) {
        // Unchecked cast; a bean of another type fails only where the caller uses it.
        return (T) beans_.get(aClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView_ = this.contentView_;
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while onCreate runs, so listeners registered
        // during it attach here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the earlier notifier so it does not stay in effect after this fragment's
        // creation.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, view lookups return null instead of reaching a destroyed view.
        this.contentView_ = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must stay the same as the ones read in restoreSavedInstanceState_.
        outState.putLong("selectedDate", selectedDate);
        outState.putLong("selectedDateTo", selectedDateTo);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ is already set by onCreateView, so listeners can find views through
        // internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public <T> void putBean(Class<T> aClass, T bean) {
        beans_.put(aClass, bean);
    }

    public static class FragmentBuilder_ extends FragmentBuilder {
        public FragmentBuilder_() {
        }

        public CalendarViewDialog buildFragment() {
            CalendarViewDialog_ fragment_ = new CalendarViewDialog_();
            // args is the builder's argument bundle, passed on unchanged.
            fragment_.setArguments(args);
            return fragment_;
        }

        public Object build() {
            return this.buildFragment();
        }
    }


    public static final class DialogView_ extends CalendarViewDialog.DialogView implements HasViews, OnViewChangedListener {
        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        /**
         * Created in code rather than inflated from XML, so onFinishInflate is called here to
         * inflate the layout and bind the views.
         */
        public static CalendarViewDialog.DialogView build(Context context) {
            DialogView_ instance = new DialogView_(context);
            instance.onFinishInflate();
            return instance;
        }

        public DialogView_(final Context context) {
            super(context);
            init_();
        }

        private void init_() {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            // Registers this view as a listener on its own notifier, so onViewChanged fires when
            // onFinishInflate notifies.
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            prefs = DeprecatedPrefs_.getInstance_(getContext());
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @Override
        public void onFinishInflate() {
            // The flag keeps the layout from being inflated twice if the framework also calls
            // onFinishInflate.
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                inflate(getContext(), R.layout.bac_dialog_date_picker, this);
                onViewChangedNotifier_.notifyViewChanged((HasViews) this);
            }
            super.onFinishInflate();
        }

        @Override
        public <T extends View> T internalFindViewById(int id) {
            return (T) findViewById(id);
        }

        @Override
        public void onViewChanged(HasViews hasViews) {
            selectedDate = hasViews.internalFindViewById(R.id.selectedDate);
            calendarView = hasViews.internalFindViewById(R.id.calendarView);
            // Runs only after both fields are bound, so init() can use them.
            init();
        }
    }


}
