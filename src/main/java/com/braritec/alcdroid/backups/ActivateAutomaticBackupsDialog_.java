/*
 * A BackupsDialogBase fragment that fills in prefs before the base onCreate runs. It keeps its
 * content view so that internalFindViewById can look ids up, and it notifies view-change listeners
 * once the view exists. New instances come from builder(), which copies the builder's arguments
 * onto a fresh fragment. beans_ is a per-instance map from class to object, filled only through
 * putBean.
 */
package com.braritec.alcdroid.backups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivateAutomaticBackupsDialog_ extends BackupsDialogBase
        implements HasViews {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        // Runs before super.onCreate, so base code that runs during onCreate can already use
        // prefs.
        prefs = DeprecatedPrefs_.getInstance_(getActivity());
    }

    @SuppressWarnings(value = "unchecked")
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @SuppressWarnings(value = "unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no view is held.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // For the duration of onCreate, this fragment's own notifier replaces the current one, so
        // listeners registered during init_ and the base onCreate attach here. The previous
        // notifier is restored afterwards so that other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that lookups made after the view is gone return null instead of views from
        // the destroyed hierarchy.
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are notified only after the base onViewCreated has finished, when the view is
        // fully available.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public static class FragmentBuilder_ extends FragmentBuilder {

        @Override
        public Object build() {
            return buildDialog();
        }

        public BackupsDialogBase buildDialog() {
            ActivateAutomaticBackupsDialog_ fragment_ = new ActivateAutomaticBackupsDialog_();
            // args holds whatever the builder collected, so a fragment built with no arguments
            // still gets the builder's bundle.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
