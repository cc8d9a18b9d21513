/*
 * Wraps the drunk-protect preference fragment. onCreate injects the legacy prefs and rules
 * singletons, runs the base onCreate, then loads the rules preference XML. The overridden
 * addPreferencesFromResource binds three preferences by key, wires two click handlers and calls
 * init(). The created view is kept so internalFindViewById can search it and is dropped in
 * onDestroyView, while onViewCreated fires the notifier. A static builder creates the fragment
 * with its arguments.
 */
package com.braritec.alcdroid.drunkprotect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DrunkProtectFragment_
  extends DrunkProtectPreferenceFragmentBase
  implements HasViews
{

    /**
     * Holds the view returned by the base onCreateView; it is null before creation and after
     * destruction.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Preferences load after super.onCreate and while this fragment's notifier is installed,
        // so the bindings and init() run during creation.
        addPreferencesFromResource(R.xml.drunkprotect_rules);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Both lookups use getActivity(), so the fragment must already be attached when onCreate
        // runs.
        prefs = DeprecatedPrefs_.getInstance_(getActivity());
        rules = DrunkProtectRules_.getInstance_(getActivity());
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
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DrunkProtectFragment_.FragmentBuilder_ builder() {
        return new DrunkProtectFragment_.FragmentBuilder_();
    }

    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists, rather than searching a missing root.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void addPreferencesFromResource(int resId) {
        super.addPreferencesFromResource(resId);
        // Each preference is found by its string-resource key; a key absent from the loaded XML
        // leaves that field null.
        bacLimitPreference = ((com.braritec.alcdroid.settings.LiveSeekBarPreference)(findPreference(getString(R.string.keys_drunkProtect_bacLimit))));
        blockedContactsPreference = ((LongSummaryPreferenceCategory) findPreference(getString(R.string.drunkprotect_blockedContacts)));
        permissionsRequiredPreference = ((DrunkProtectPermissionsRequiredPreference) findPreference(getString(R.string.drunkprotect_permissionsRequired)));
        final Preference mPreference = findPreference(getString(R.string.drunkprotect_blockedApps_manage));
        // The action preference is optional, so no listener is set when its key is missing;
        // returning true marks the click as handled.
        if (mPreference!= null) {
            mPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    addAppRuleClicked();
                    return true;
                }

            });
        }
        final Preference mPreference1 = findPreference(getString(R.string.drunkprotect_blockedContacts_addRule));
        if (mPreference1!= null) {
            mPreference1 .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


                @Override
                public boolean onPreferenceClick(Preference preference) {
                    addContactRuleClicked();
                    return true;
                }

            });
        }
        // init() runs after every call to this method, once the fields above are bound.
        init();
    }

    public static class FragmentBuilder_
      extends org.androidannotations.api.builder.FragmentBuilder
    {


        @Override
        public DrunkProtectPreferenceFragmentBase build() {
            // Arguments gathered by the builder are set on the new fragment before it is returned.
            DrunkProtectFragment_ fragment_ = new com.braritec.alcdroid.drunkprotect.DrunkProtectFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
