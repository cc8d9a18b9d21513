/*
 * Provides the app-wide drunk-protect rules as a lazily created singleton bound to the application
 * context. The first getInstance_ call builds it, attaches a storage helper over the default
 * shared preferences and calls refresh(). Later calls return that same instance, whatever context
 * they pass. The storage exposes the limit, with default 0.1, and the blocked app and contact
 * string sets, empty by default, for reading, plus an editor with the same keys for writing.
 */
package com.braritec.alcdroid.drunkprotect;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.FloatPrefEditorField;
import org.androidannotations.api.sharedpreferences.FloatPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringSetPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringSetPrefField;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DrunkProtectRules_
  extends DrunkProtectRules
{

    private Context context_;
    private Object rootFragment_;
    /**
     * Shared by every caller; once built it stays set for the life of the process.
     */
    private static DrunkProtectRules_ instance_;

    private DrunkProtectRules_(Context context) {
        context_ = context;
    }

    private DrunkProtectRules_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static DrunkProtectRules_ getInstance_(Context context) {
        if (instance_ == null) {
            // No view notifier is active while the singleton is built
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept rather than the caller's, so an activity or view
            // passed in is not held by the singleton.
            final DrunkProtectRules_ instance = new DrunkProtectRules_(context.getApplicationContext());
            // instance_ is assigned before init_, so any getInstance_ call reached from refresh()
            // returns this instance instead of building another.
            instance_ = instance;
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // prefs is set before refresh() so the storage is available there.
        prefs = new DrunkProtectSharedPrefsStorage_(context_);
        refresh();
    }

    public final static class DrunkProtectSharedPrefsStorage_
      extends SharedPreferencesHelper
    {

        public DrunkProtectSharedPrefsStorage_(Context context) {
            super(PreferenceManager.getDefaultSharedPreferences(context));
        }

        public FloatPrefField limit() {
            // The key strings here match those in the editor below, so values written through
            // edit() are read back by these fields.
            return floatField("limit", 0.1F);
        }

        public StringSetPrefField blockedApps() {
            return stringSetField("blockedApps", new HashSet<String>(0));
        }

        public StringSetPrefField blockedContacts() {
            return stringSetField("blockedContacts", new HashSet<String>(0));
        }

        public DrunkProtectSharedPrefsStorageEditor_ edit() {
            return new DrunkProtectSharedPrefsStorageEditor_(getSharedPreferences());
        }

        public final static class DrunkProtectSharedPrefsStorageEditor_
          extends EditorHelper
        {

            DrunkProtectSharedPrefsStorageEditor_(SharedPreferences preferences) {
                super(preferences);
            }

            public FloatPrefEditorField limit() {
                return floatField("limit");
            }

            public StringSetPrefEditorField blockedApps() {
                return stringSetField("blockedApps");
            }

            public StringSetPrefEditorField blockedContacts() {
                return stringSetField("blockedContacts");
            }

        }

    }

}
