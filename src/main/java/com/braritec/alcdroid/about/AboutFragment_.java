/*
 * Shows the about preferences screen. onCreate inflates R.xml.about through the overridden
 * addPreferencesFromResource, which attaches a click listener to each of ten preference keys and
 * then calls init(). The view built by the base onCreateView is cached in contentView_ so that
 * view lookups work until onDestroyView clears it. onViewCreated fires onViewChangedNotifier_ once
 * that view exists. A static builder creates instances with arguments attached.
 */
package com.braritec.alcdroid.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import com.braritec.alcdroid.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.FragmentBuilder;

import views.HasViews;
import views.ThreadScope;

public final class AboutFragment_ extends AboutPreferenceFragmentBase implements HasViews {

    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    private final ThreadScope onViewChangedNotifier_ = new ThreadScope();

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the fragment
     * has a view.
     */
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Empty, but onCreate still calls it inside the notifier swap and before the base onCreate.
     */
    private void init_(Bundle savedInstanceState) {}

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        // The base call must come first so that findPreference can see the entries inflated from
        // the resource.
        super.addPreferencesFromResource(preferencesResId);

        {
            // Each key is looked up by string resource. If a key is absent from the XML it yields
            // null, and that entry is left without a listener. Every listener returns true, which
            // marks the click as handled.
            Preference preference = findPreference(getString(R.string.about_rate));
            if (preference != null) {
                preference.setOnPreferenceClickListener(
                        new Preference.OnPreferenceClickListener() {
                            @Override
                            public boolean onPreferenceClick(Preference preference) {
                                rateClicked();
                                return true;
                            }
                        });
            }
        }

        {
            Preference preference = findPreference(getString(R.string.about_donate));
            if (preference != null) {
                preference.setOnPreferenceClickListener(
                        new Preference.OnPreferenceClickListener() {
                            @Override
                            public boolean onPreferenceClick(Preference preference) {
                                donateClicked();
                                return true;
                            }
                        });
            }
        }

        {
            Preference preference = findPreference(getString(R.string.about_translation_support));
            if (preference != null) {
                preference.setOnPreferenceClickListener(
                        new Preference.OnPreferenceClickListener() {
                            @Override
                            public boolean onPreferenceClick(Preference preference) {
                                translationClicked();
                                return true;
                            }
                        });
            }
        }

        {
            Preference preference = findPreference(getString(R.string.about_share));
            if (preference != null) {
                preference.setOnPreferenceClickListener(
                        new Preference.OnPreferenceClickListener() {
                            @Override
                            public boolean onPreferenceClick(Preference preference) {
                                shareClicked();
                                return true;
                            }
                        });
            }
        }

        {
            Preference preference = findPreference(getString(R.string.about_goPro));
            if (preference != null) {
                preference.setOnPreferenceClickListener(
                        new Preference.OnPreferenceClickListener() {
                            @Override
                            public boolean onPreferenceClick(Preference preference) {
                                goProClicked();
                                return true;
                            }
                        });
            }
        }

        {
            // This entry uses R.string.about itself as its key, unlike the about_-prefixed keys of
            // the other entries.
            Preference preference = findPreference(getString(R.string.about));
            if (preference != null) {
                preference.setOnPreferenceClickListener(
                        new Preference.OnPreferenceClickListener() {
                            @Override
                            public boolean onPreferenceClick(Preference preference) {
                                aboutClicked();
                                return true;
                            }
                        });
            }
        }

        {
            Preference preference = findPreference(getString(R.string.about_contact));
            if (preference != null) {
                preference.setOnPreferenceClickListener(
                        new Preference.OnPreferenceClickListener() {
                            @Override
                            public boolean onPreferenceClick(Preference preference) {
                                contactClicked();
                                return true;
                            }
                        });
            }
        }

        {
            Preference preference = findPreference(getString(R.string.about_disclaimer));
            if (preference != null) {
                preference.setOnPreferenceClickListener(
                        new Preference.OnPreferenceClickListener() {
                            @Override
                            public boolean onPreferenceClick(Preference preference) {
                                disclaimerClicked();
                                return true;
                            }
                        });
            }
        }

        {
            Preference preference = findPreference(getString(R.string.about_license));
            if (preference != null) {
                preference.setOnPreferenceClickListener(
                        new Preference.OnPreferenceClickListener() {
                            @Override
                            public boolean onPreferenceClick(Preference preference) {
                                licenseClicked();
                                return true;
                            }
                        });
            }
        }

        {
            Preference preference = findPreference(getString(R.string.about_privacyPolicy));
            if (preference != null) {
                preference.setOnPreferenceClickListener(
                        new Preference.OnPreferenceClickListener() {
                            @Override
                            public boolean onPreferenceClick(Preference preference) {
                                privacyPolicyClicked();
                                return true;
                            }
                        });
            }
        }

        // init() runs only after all ten listeners are attached. When reached from onCreate, this
        // happens before onCreateView, so contentView_ is still null and internalFindViewById
        // returns null at this point.
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference after the base teardown means later lookups return null instead
        // of searching a view that is no longer shown.
        contentView_ = null;
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView, every id resolves to null.
        return this.contentView_ == null ? null : (T) this.contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThreadScope previousNotifier = ThreadScope.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Preferences are added after the base onCreate, which addPreferencesFromResource relies
        // on. They are added before the previous notifier is restored.
        this.addPreferencesFromResource(R.xml.about);
        ThreadScope.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever view the base preference fragment builds is kept, so lookups search that whole
        // hierarchy.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the base has finished with the view, so anything notified can find
        // views through contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder {

        /**
         * The args held by FragmentBuilder are attached before the fragment is returned, typed as
         * the base class.
         */
        public AboutPreferenceFragmentBase build() {
            AboutFragment_ fragment_ = new AboutFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
