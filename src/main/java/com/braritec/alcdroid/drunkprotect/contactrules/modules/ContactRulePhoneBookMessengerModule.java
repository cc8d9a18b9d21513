/*
 * Switch-based module for apps whose contact name is looked up from contact data. updatePreference
 * takes the name stored in the rule, or asks the subclass for a default name when none is stored,
 * and shows it as the summary. The switch listener then stores that name in the rule or removes
 * it. currentValue is the state shared between the two, so turning the switch on stores whatever
 * name the last updatePreference computed.
 */
package com.braritec.alcdroid.drunkprotect.contactrules.modules;

import androidx.preference.Preference;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.drunkprotect.contactrules.ContactRule;
import com.braritec.alcdroid.drunkprotect.contactrules.ContactRulesFragment;
import com.takisoft.preferencex.SwitchPreferenceCompat;

import checks.Checks;

import strings.StringChecks;

public abstract class ContactRulePhoneBookMessengerModule extends
        ContactRuleModule {
    /**
     * Per-subclass key, for example "ContactRuleSignalModule_DisplayName". It is used for reading,
     * storing and removing the name, and subclasses read it through getDisplayNameKey.
     */
    private final String displayNameKey = this.getClass().getSimpleName() + "_DisplayName";

    /**
     * Starts as the empty string and is recomputed on every updatePreference call; the toggle
     * listener reads it.
     */
    private String currentValue = "";

    @Override
    public Preference createPreference(ContactRulesFragment
                                               contactRulesFragment) {
        Preference preference;
        final SwitchPreferenceCompat switchPreferenceCompat = new
                SwitchPreferenceCompat(contactRulesFragment.getContext());
        preference =
                switchPreferenceCompat;
        switchPreferenceCompat.setOnPreferenceChangeListener(
                (changedPreference, newValue) -> onToggleChanged(contactRulesFragment, ContactRulePhoneBookMessengerModule.this, changedPreference, newValue));
        return preference;
    }

    @Override
    public boolean hasRuleValue(ContactRule contactRule) {
        String displayName = contactRule.getDataValue(displayNameKey);
        // Null and blank names both count as no value.
        return !(displayName == null || StringChecks.isBlank(displayName));
    }

    @Override
    public Preference updatePreference(ContactRulesFragment
                                               contactRulesFragment, Preference preference) {
        Object t = contactRulesFragment.getRule().getDataValue(displayNameKey);
        // A missing entry becomes the empty string, which the blank check below treats as nothing
        // stored.
        if (t == null) {
            t = "";
        }
        this.currentValue = (String) t;
        // With nothing stored, the subclass default is shown and the switch is not touched. With a
        // stored name, the switch is set checked. For example, a rule without a name and a default
        // of "Sam" shows "Sam" unchecked, and turning it on stores "Sam".
        if (StringChecks.isBlank(this.currentValue)) {
            this.currentValue = this.getDefaultValue(contactRulesFragment);
        } else {
            SwitchPreferenceCompat switchPreferenceCompat =
                    ((SwitchPreferenceCompat) preference);
            switchPreferenceCompat.setChecked(true);
        }

        preference.setSummary(this.currentValue);
        // A blank default disables the switch and replaces the summary with the not-found text.
        preference.setEnabled(!StringChecks.isBlank(this.currentValue));
        if (!preference.isEnabled()) {
            preference.setSummary(contactRulesFragment.getString(R.string.drunkprotect_contact_rules_notFound));
        }

        return preference;
    }

    private static final boolean onToggleChanged(ContactRulesFragment
                                                         contactRulesFragment, ContactRulePhoneBookMessengerModule module,
                                                 Preference preference, Object value) {
        // Only a value equal to Boolean true stores the name; any other value removes the rule's
        // entry.
        if (Checks.areEqual(value, true) == true) {
            contactRulesFragment.getRule().putData(module.displayNameKey, module.currentValue);
        } else {
            contactRulesFragment.getRule().removeData(module.displayNameKey);
        }

        return true;
    }

    public abstract String getDefaultValue(ContactRulesFragment contactRulesFragment);

    public final String getDisplayNameKey() {
        return this.displayNameKey;
    }
}
