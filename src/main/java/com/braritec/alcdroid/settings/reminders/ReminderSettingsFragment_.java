/*
 * Concrete preference fragment for reminder settings. onCreate installs a ThreadScope notifier,
 * runs the superclass onCreate and loads the preference XML. The overridden
 * addPreferencesFromResource looks up the days list and the notification-settings row, attaches a
 * click handler, then calls init(). contentView_ holds the root view from onCreateView until
 * onDestroyView for internalFindViewById.
 */
package com.braritec.alcdroid.settings.reminders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import com.braritec.alcdroid.R;

import org.androidannotations.api.builder.FragmentBuilder;

import java.util.HashMap;
import java.util.Map;

import views.HasViews;
import views.ThreadScope;

public final class ReminderSettingsFragment_
    extends BaseReminderFragment
    implements HasViews
{

    private final ThreadScope onViewChangedNotifier_ = new ThreadScope();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThreadScope previousScope = ThreadScope.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The XML is loaded inside the installed scope, so the overridden loader's lookups and
        // init() run while this fragment's notifier is current.
        addPreferencesFromResource(R.xml.preferences_reminders);
        ThreadScope.replaceNotifier(previousScope);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification is sent after the superclass call so the view hierarchy exists when
        // listeners run.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    private void init_(Bundle savedInstanceState) {
    }

    public <T> void putBean(Class<T> cls, T t) {
        beans_.put(cls, t);
    }

    public <T>T getBean(Class<T> cls) {
        return (T) beans_.get(cls);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field drops the reference to the destroyed view, and lookups then return
        // null.
        contentView_ = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        super.addPreferencesFromResource(preferencesResId);
        // findPreference returns null when the key is absent from the loaded XML, so daysList may
        // be null.
        daysList = findPreference(getString(R.string.keys_reminders_days));
        notificationSettingsPreference = findPreference(getString(R.string.settings_reminders_notificationSettings));
        // Without this check, loading XML that lacks the row would throw here.
        if (notificationSettingsPreference != null) {
            notificationSettingsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    notificationSettingsClicked();
                    // Returning true marks the click as handled.
                    return true;
                }

            }
            );
        }
        // init() runs after both fields are set but during onCreate, before the fragment's view
        // exists.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder
    {


        public BaseReminderFragment build() {
            ReminderSettingsFragment_ fragment_ = new ReminderSettingsFragment_();
            // The builder's args become the fragment arguments, which survive fragment recreation.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
