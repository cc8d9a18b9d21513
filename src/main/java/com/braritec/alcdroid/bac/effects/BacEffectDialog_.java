/*
 * Adds the AndroidAnnotations wiring to the BAC effect dialog fragment. onCreate installs this
 * fragment's notifier, reads the id and referenceBac arguments and injects the preferences.
 * onCreateView inflates the dialog layout when the parent supplies no view. onViewCreated then
 * fires the notifier, so onViewChanged binds the widgets, hooks the save button and calls init.
 * onDestroyView clears the view fields, and FragmentBuilder_ creates an instance with its
 * arguments already set.
 */
package com.braritec.alcdroid.bac.effects;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import com.braritec.alcdroid.bac.effects.BacEffectDialog;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BacEffectDialog_ extends BacEffectDialog implements HasViews, OnViewChangedListener {


    public final static String ID_ARG = "id";
    public final static String REFERENCE_BAC_ARG = "referenceBac";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Called while this fragment's notifier is installed, so the listener registers on
     * onViewChangedNotifier_; the preferences are built from the host activity returned by
     * getActivity.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        prefs = DeprecatedPrefs_.getInstance_(getActivity());
    }

    /**
     * Missing arguments or keys leave id and referenceBac unchanged; FragmentBuilder_ writes the
     * values under these same keys.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(ID_ARG)) {
                this.id = (args_.getLong(ID_ARG));
            }
            if (args_.containsKey(REFERENCE_BAC_ARG)) {
                this.referenceBac = (args_.getDouble(REFERENCE_BAC_ARG));
            }
        }
    }

    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups at those
        // times yield null instead of searching a torn-down tree.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes precedence; the dialog layout is inflated only when that view is
        // null, and it is not attached to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.bac_activity_effect_dialog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view and widget references once the view is torn down keeps them from
        // outliving it; they are bound again on the next onViewCreated.
        contentView_ = null;
        title = null;
        txtRange = null;
        inpDescription = null;
        colorPicker = null;
        rangeSlider = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after contentView_ is set, so internalFindViewById searches the new view tree.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = ((android.widget.TextView) hasViews.internalFindViewById(R.id.title));
        txtRange = ((android.widget.TextView) hasViews.internalFindViewById(R.id.txtRange));
        inpDescription = ((com.braritec.alcdroid.gui.CollapsedHintTextInputLayout) hasViews.internalFindViewById(R.id.inpDescription));
        colorPicker = ((com.github.naz013.colorslider.ColorSlider) hasViews.internalFindViewById(R.id.colorPicker));
        rangeSlider = ((com.google.android.material.slider.RangeSlider) hasViews.internalFindViewById(R.id.rangeSlider));
        {
            // The save button has no field; it is looked up only to attach the listener, and this
            // step is skipped if the layout lacks it.
            View view = hasViews.internalFindViewById(R.id.btnSave);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(android.view.View view) {
                        btnSaveClicked();
                    }

                });
            }
        }
        // init runs after every widget field is bound.
        init();
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends org.androidannotations.api.builder.FragmentBuilder
    {


        /**
         * Example: BacEffectDialog_.builder().id(3).referenceBac(0.5).build() returns a dialog
         * whose arguments carry both values, and injectFragmentArguments_ reads them back in
         * onCreate.
         */
        @Override
        public BacEffectDialog build() {
            BacEffectDialog_ fragment_ = new BacEffectDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ id(long id) {
            args.putLong(ID_ARG, id);
            return this;
        }

        public FragmentBuilder_ referenceBac(double referenceBac) {
            args.putDouble(REFERENCE_BAC_ARG, referenceBac);
            return this;
        }

    }

}
