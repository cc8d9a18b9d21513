/*
 * Base type for per-app contact-rule modules. Each module names a package and title resource,
 * builds and refreshes its own preference, says whether a rule holds a value for it, and decides
 * whether an accessibility event matches a rule. attachPreference is the shared entry point: it
 * finds or creates the module's preference in the fragment, resets the common attributes, and then
 * lets the subclass update it.
 */
package com.braritec.alcdroid.drunkprotect.contactrules.modules;

import android.view.accessibility.AccessibilityEvent;

import androidx.preference.Preference;

import com.braritec.alcdroid.drunkprotect.contactrules.ContactRule;
import com.braritec.alcdroid.drunkprotect.contactrules.ContactRulesFragment;
import com.braritec.alcdroid.drunkprotect.DrunkProtectService;

public abstract class ContactRuleModule {
    public abstract String getPackageName();

    public abstract int getTitleResId();

    public abstract Preference createPreference(ContactRulesFragment
                                                        fragment);

    public abstract Preference updatePreference(ContactRulesFragment
                                                        fragment, Preference preference);

    public abstract boolean hasRuleValue(ContactRule rule);

    public abstract boolean matchesEvent(DrunkProtectService
                                                 accessibilityService,
                                         AccessibilityEvent event,
                                         ContactRule rule);

    public abstract void setPackageName(String packageName);

    public final void attachPreference(ContactRulesFragment
                                                   contactRulesFragment) {
        // The preference key is the module's simple class name, so each module class has at most
        // one preference, and later calls reuse it.
        Preference pref = contactRulesFragment.findPreference(this.getClass()
                .getSimpleName());
        if (pref == null) {
            pref = this.createPreference(contactRulesFragment);
            // Only new preferences are added, and getRuleModulesCategory must return a category at
            // this point.
            contactRulesFragment.getRuleModulesCategory().addPreference(pref);
        }

        pref.setTitle(contactRulesFragment.getString(this.getTitleResId()));
        pref.setIconSpaceReserved(false);
        pref.setKey(this.getClass().getSimpleName());
        // Not persistent because the subclasses' listeners write values into the ContactRule
        // rather than into stored preferences.
        pref.setPersistent(false);
        // Runs after the common setup so the subclass can set summary and enabled state on top of
        // it.
        this.updatePreference(contactRulesFragment, pref);
    }
}
