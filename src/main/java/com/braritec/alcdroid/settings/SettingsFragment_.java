/*
 * Builds the settings preference screen on top of SettingsFragment and adds its AndroidAnnotations
 * wiring. onCreate reads the onboarding flag from the arguments, obtains the DeprecatedPrefs_
 * instance, registers for view-change notices, runs the superclass and then inflates
 * R.xml.preferences. The overridden addPreferencesFromResource looks up each preference field by
 * its key string and attaches change and click listeners that forward to the fragment's handler
 * methods. It ends with initPreferences. Once the view exists, onViewCreated fires the notifier so
 * init runs with the view in place, and FragmentBuilder_ creates instances with the onboarding
 * argument already set.
 */
package com.braritec.alcdroid.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.DropDownPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.braritec.alcdroid.R;
import com.takisoft.preferencex.EditTextPreference;
import com.takisoft.preferencex.TimePickerPreference;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.FragmentBuilder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsFragment_ extends SettingsFragment implements HasViews, OnViewChangedListener {
    /**
     * This argument key is shared by injectFragmentArguments_ and
     * FragmentBuilder_.onboardingSettings; the builder spells the same text out literally, so the
     * two must change together.
     */
    public static final String ONBOARDING_SETTINGS_ARG = "onboardingSettings";
    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView, and
     * internalFindViewById relies on this.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store of objects; getBean yields null for a class never passed to putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();


    /**
     * Starting point for creating this fragment with arguments: chain onboardingSettings, then
     * call build.
     */
    public static SettingsFragment_.FragmentBuilder_ builder() {
        return new SettingsFragment_.FragmentBuilder_();
    }

    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this fragment's own
        // notifier is swapped in first and the previous one is put back once setup is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so anything the superclass sets up there is ready before
        // addPreferencesFromResource binds the fields and calls initPreferences.
        this.addPreferencesFromResource(R.xml.preferences);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        this.injectFragmentArguments_();
        // prefs is assigned before super.onCreate, so the superclass's onCreate and
        // initPreferences can already read it.
        this.prefs = DeprecatedPrefs_.getInstance_(this.getActivity());
        // Adds this fragment to the notifier swapped in by onCreate, which is the one
        // onViewCreated later fires.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = this.getArguments();
        // The field is overwritten only when the key was supplied; with no arguments or no key,
        // onboardingSettings keeps its existing value.
        if (args_ != null && args_.containsKey(ONBOARDING_SETTINGS_ARG)) {
            this.onboardingSettings = args_.getBoolean(ONBOARDING_SETTINGS_ARG);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so internalFindViewById searches this fragment's own view tree rather than the
        // activity's.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so lookups made after the view is gone return null instead of reaching a
        // detached view.
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after the superclass has set up the view means init runs only once the view
        // hierarchy exists, and it runs again each time the view is recreated.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T> T getBean(Class<T> clazz) {
        return (T) this.beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        this.beans_.put(clazz, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Without a content view, for example before onCreateView or after onDestroyView, every
        // lookup yields null.
        if (this.contentView_== null) {
            return null;
        } else {
            return (T) this.contentView_.findViewById(id);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // init is called on every view change, so it has to cope with running once per view
        // creation.
        this.init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder {
        public FragmentBuilder_() {
        }

        /**
         * Returns a SettingsFragment_ typed as SettingsFragment that carries whatever arguments
         * were put on the builder, for example onboardingSettings(true).
         */
        public SettingsFragment build() {
            SettingsFragment_ fragment_ = new SettingsFragment_();
            // Arguments are set here, before the fragment is attached, and are read back by
            // injectFragmentArguments_ during onCreate.
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public SettingsFragment_.FragmentBuilder_ onboardingSettings(boolean onboardingSettings) {
            // Stored under the same text as ONBOARDING_SETTINGS_ARG, so injectFragmentArguments_
            // finds it when the fragment is created.
            this.args.putBoolean("onboardingSettings", onboardingSettings);
            return this;
        }
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        // The superclass inflates the XML first; only after that can findPreference resolve the
        // keys below.
        super.addPreferencesFromResource(preferencesResId);
        // Each field is looked up by its key string. A key absent from the XML leaves the field
        // null, while a preference of another type under that key makes the cast throw
        // ClassCastException.
        this.heightPreference = (LiveSeekBarPreference) this.findPreference(getString(R.string.keys_height));
        this.weightPreference = (LiveSeekBarPreference) this.findPreference(getString(R.string.keys_weight));
        this.agePreference = (LiveSeekBarPreference) this.findPreference(getString(R.string.keys_age));
        this.genderPreference = (DropDownPreference) this.findPreference(getString(R.string.keys_gender));
        this.dayBeginsPreference = (TimePickerPreference) this.findPreference(
            getString(R.string.keys_dayBegins));
        this.metabolismRatePreference = (DropDownPreference) this.findPreference(
            getString(R.string.keys_metabolismRate));
        this.defaultPricePreference = (EditTextPreference) this.findPreference(
            getString(R.string.keys_defaultPrice));
        this.consumptionGoalPreference = (LiveSeekBarPreference) this.findPreference(
            getString(R.string.keys_consumptionGoal));
        this.legalLimitPreference = (DropDownPreference) this.findPreference(
            getString(R.string.keys_legalLimit));
        // Several fields, such as the seek bars, day start, visible pages and the show-facts
        // switch, get no listener in this method; they are only made available to initPreferences
        // and the rest of the fragment.
        this.warningPreference = (LiveSeekBarPreference) this.findPreference(
            getString(R.string.keys_warning));
        this.themePreference = (DropDownPreference) this.findPreference(
            getString(R.string.keys_theme));
        this.visiblePagesPreference = (MultiSelectListPreference) this.findPreference(
            getString(R.string.keys_visiblePages));
        this.startPagePreference = (DropDownPreference) this.findPreference(
            getString(R.string.keys_startPage));
        // The notification switch is cast to LongClickableSwitchPreference, so the XML entry for
        // this key must use that class or the cast fails.
        this.showNotificationWidgetPreference = (LongClickableSwitchPreference) this.findPreference(
            getString(R.string.keys_showNotificationWidget));
        this.showFactsPreference = (SwitchPreference) this.findPreference(
                getString(R.string.keys_showFacts));
        this.selectLanguagePreference = (DropDownPreference) this.findPreference(
            getString(R.string.keys_language));
        this.heightUnitPreference = (DropDownPreference) this.findPreference(
            getString(R.string.keys_units_height));
        this.weightUnitPreference = (DropDownPreference) this.findPreference(
            getString(R.string.keys_units_weight));
        this.volumeUnitPreference = (DropDownPreference) this.findPreference(
            getString(R.string.keys_units_volume));
        this.bacUnitPreference = (DropDownPreference) this.findPreference(
            getString(R.string.keys_units_bac));
        this.energyUnitPreference = (DropDownPreference) this.findPreference(
            getString(R.string.keys_units_energy));
        this.alcoholUnitPreference = (DropDownPreference) this.findPreference(
            getString(R.string.keys_units_alcohol));
        this.sdSizePreference = (LiveSeekBarPreference) this.findPreference(
            getString(R.string.keys_sdSize));
        this.currencyUnitPreference = (EditTextPreference) this.findPreference(
            getString(R.string.keys_units_currency));
        this.gdprConsentPreference = (SwitchPreference) this.findPreference(getString(R.string.keys_gdprConsent));
        // Every listener below is attached only when its preference was found, so XML without that
        // key simply skips it.
        if(this.gdprConsentPreference!=null) {
            this.gdprConsentPreference.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            // Change listeners run before the new value is saved, and returning
                            // true lets the preference store it; the handler therefore still sees
                            // the previous stored value if it reads preferences.
                            gdprConsentChanged((Boolean) newValue);
                            return true;
                        }
                    }
            );
        }
        if(this.showNotificationWidgetPreference!=null) {
            this.showNotificationWidgetPreference.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            // A switch reports its new state as a Boolean, so this cast matches
                            // what the notification switch passes in.
                            showNotificationWidgetChanged((Boolean) newValue);
                            return true;
                        }
                    }
            );
        }
        if(this.currencyUnitPreference!=null) {
            this.currencyUnitPreference.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            // Both text fields share editTextPreferenceChanged: the preference
                            // argument tells them apart, and an edit text preference passes its
                            // text as a String.
                            editTextPreferenceChanged(preference, (String) newValue);
                            return true;
                        }
                    }
            );
        }
        if(this.defaultPricePreference!=null) {
            this.defaultPricePreference.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            // Default price uses the same text handler as the currency field.
                            editTextPreferenceChanged(preference, (String) newValue);
                            return true;
                        }
                    }
            );
        }
        if(this.genderPreference!=null) {
            this.genderPreference.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            // Every drop-down from here on shares dropDownPreferenceChanged, which
                            // receives the preference itself to tell which setting changed and the
                            // chosen entry value as a String.
                            dropDownPreferenceChanged(preference, (String) newValue);
                            return true;
                        }
                    }
            );
        }
        if(this.heightUnitPreference!=null) {
            this.heightUnitPreference.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            // The unit drop-downs for height, weight, volume, BAC, energy and
                            // alcohol each get their own listener object but call the same
                            // handler.
                            dropDownPreferenceChanged(preference, (String) newValue);
                            return true;
                        }
                    }
            );
        }
        if(this.weightUnitPreference!=null) {
            this.weightUnitPreference.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            dropDownPreferenceChanged(preference, (String) newValue);
                            return true;
                        }
                    }
            );
        }
        if(this.volumeUnitPreference!=null) {
            this.volumeUnitPreference.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            dropDownPreferenceChanged(preference, (String) newValue);
                            return true;
                        }
                    }
            );
        }
        if(this.bacUnitPreference!=null) {
            this.bacUnitPreference.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            dropDownPreferenceChanged(preference, (String) newValue);
                            return true;
                        }
                    }
            );
        }
        if(this.energyUnitPreference!=null) {
            this.energyUnitPreference.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            dropDownPreferenceChanged(preference, (String) newValue);
                            return true;
                        }
                    }
            );
        }
        if(this.alcoholUnitPreference!=null) {
            this.alcoholUnitPreference.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            dropDownPreferenceChanged(preference, (String) newValue);
                            return true;
                        }
                    }
            );
        }
        if(this.metabolismRatePreference!=null) {
            this.metabolismRatePreference.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            dropDownPreferenceChanged(preference, (String) newValue);
                            return true;
                        }
                    }
            );
        }
        if(this.legalLimitPreference!=null) {
            this.legalLimitPreference.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            dropDownPreferenceChanged(preference, (String) newValue);
                            return true;
                        }
                    }
            );
        }
        if(this.themePreference!=null) {
            this.themePreference.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            dropDownPreferenceChanged(preference, (String) newValue);
                            return true;
                        }
                    }
            );
        }
        if(this.selectLanguagePreference!=null) {
            this.selectLanguagePreference.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            dropDownPreferenceChanged(preference, (String) newValue);
                            return true;
                        }
                    }
            );
        }
        if(this.startPagePreference!=null) {
            this.startPagePreference.setOnPreferenceChangeListener(
                    new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference, Object newValue) {
                            // The start page drop-down is wired like the others, and its chosen
                            // value arrives as the entry value String.
                            dropDownPreferenceChanged(preference, (String) newValue);
                            return true;
                        }
                    }
            );
        }
        // Presets and reminders hold no value here; they are looked up only in local variables and
        // act purely as buttons.
        Preference presetsPreference = findPreference(getString(R.string.keys_presets));
        if(presetsPreference!=null) {
            presetsPreference.setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            // Returning true marks the click as handled, so no further click
                            // processing happens for the row.
                            presetsClicked();
                            return true;
                        }
                    }
            );
        }
        Preference setRemindersPreference = findPreference(getString(R.string.keys_reminders));
        if(setRemindersPreference!=null) {
            setRemindersPreference.setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            setRemindersClicked();
                            return true;
                        }
                    }
            );
        }
        // Runs last, after every field above is assigned and every listener attached, so
        // initPreferences can rely on them being set wherever the XML has the key.
        this.initPreferences();
    }
}
