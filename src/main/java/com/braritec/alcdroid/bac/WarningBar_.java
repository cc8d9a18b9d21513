/*
 * Builds a warning bar view that inflates its own layout, binds its icon, message and close
 * button, and hooks the close button to btnCloseClicked. Every constructor runs init_, which
 * registers the view as a listener and obtains the DeprecatedPrefs_ instance while this view's
 * notifier is installed. Inflation happens in onFinishInflate, which then notifies so
 * onViewChanged can look up the children and call init. The nested HideWarningBarDialog_ is a
 * dialog fragment that gets the same prefs object in onCreate and keeps its content view for
 * lookups.
 */
package com.braritec.alcdroid.bac;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.FragmentBuilder;

import views.HasViews;
import views.OnViewChangedListener;
import views.ThreadScope;

public final class WarningBar_
    extends WarningBarView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final ThreadScope onViewChangedNotifier_ = new ThreadScope();

    public WarningBar_(Context context) {
        super(context);
        init_();
    }

    public static WarningBarView build(Context context, AttributeSet attrs) {
        WarningBar_ instance = new WarningBar_(context, attrs);
        // The framework calls onFinishInflate only when the view is inflated from XML, so a view
        // built in code calls it here to inflate and bind its children.
        instance.onFinishInflate();
        return instance;
    }

    public WarningBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static WarningBarView build(Context context, AttributeSet attrs, int defStyle) {
        WarningBar_ instance = new WarningBar_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static WarningBarView build(
        Context context,
        AttributeSet attrs,
        int defStyleAttr,
        int defStyleRes) {
        WarningBar_ instance = new WarningBar_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    public WarningBar_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public WarningBar_(
        Context context,
        AttributeSet attrs,
        int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    private void init_() {
        // The listener registration and the prefs lookup happen while this view's notifier is
        // installed; the previous notifier is restored so the swap ends with init_.
        ThreadScope previousNotifier_ = ThreadScope.replaceNotifier(onViewChangedNotifier_);
        ThreadScope.registerOnViewChangedListener(this);
        prefs = DeprecatedPrefs_.getInstance_(getContext());
        ThreadScope.replaceNotifier(previousNotifier_);
    }

    public static WarningBarView build(Context context) {
        WarningBar_ instance = new WarningBar_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflate the layout only once, even if called again by the framework
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's views as children of this bar.
            inflate(getContext(), R.layout.bac_warning_bar, this);
            // Fired after inflation so the lookups in onViewChanged can find the new children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout lacks that id, leaving the field null.
        icWarning = hasViews.internalFindViewById(R.id.icWarning);
        btnClose = hasViews.internalFindViewById(R.id.btnClose);
        txtWarningMessage = hasViews.internalFindViewById(R.id.txtWarningMessage);
        // Only a close button that exists gets the listener; without one the bar has no close
        // handling.
        if (btnClose!= null) {
            btnClose.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    btnCloseClicked();
                }
            });
        }
        // init runs last, after all three fields are bound and the click listener is attached.
        init();
    }

    public static final class HideWarningBarDialog_
        extends WarningBarView.HideWarningBarDialog
        implements HasViews
    {

        private View contentView_;

        private final ThreadScope onViewChangedNotifier_ = new ThreadScope();
        private final Map<Class<?>, Object> beans_ = new HashMap<>();

        public static HideWarningBarDialog_.FragmentBuilder_ builder() {
            return new HideWarningBarDialog_.FragmentBuilder_();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            ThreadScope previousNotifier_ = ThreadScope.replaceNotifier(onViewChangedNotifier_);
            // prefs is assigned before super.onCreate, using the hosting activity as its context.
            init_(savedInstanceState);
            super.onCreate(savedInstanceState);
            ThreadScope.replaceNotifier(previousNotifier_);
        }

        @Override
        public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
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
            onViewChangedNotifier_.notifyViewChanged(this);
        }

        public <T extends View> T internalFindViewById(int id) {
            if (contentView_ == null) {
                // Lookups before onCreateView or after onDestroyView return null.
                return null;
            }
            return (T) contentView_.findViewById(id);
        }

        public <T> T getBean(Class<T> type) {
            // Null for a type never put; a later putBean for the same type replaces the earlier
            // instance.
            return (T) beans_.get(type);
        }

        public <T> void putBean(Class<T> type, T instance) {
            beans_.put(type, instance);
        }

        public static class FragmentBuilder_
            extends FragmentBuilder
        {


            public WarningBarView.HideWarningBarDialog build_2() {
                HideWarningBarDialog_ fragment_ = new HideWarningBarDialog_();
                // This builder adds no argument setters of its own, so nothing here is read back
                // by the dialog.
                fragment_.setArguments(args);
                return fragment_;
            }

            @Override
            public Object build() {
                return build_2();
            }

        }

        private void init_(Bundle savedInstanceState) {
            prefs = DeprecatedPrefs_.getInstance_(getActivity());
        }

    }

}
