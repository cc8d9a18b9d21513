/*
 * Edit-text module for apps where the user types the contact's username. The dialog is filled from
 * the rule when it opens. A non-blank entry is lowercased and stored in the rule under the
 * per-class display-name key, and a blank entry removes it. The preference summary is refreshed
 * after either. The preference is enabled only when the rule's contact id is zero or more.
 */
package com.braritec.alcdroid.drunkprotect.contactrules.modules;

import android.widget.EditText;

import androidx.preference.Preference;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.drunkprotect.contactrules.ContactRule;
import com.braritec.alcdroid.drunkprotect.contactrules.ContactRulesFragment;
import com.takisoft.preferencex.EditTextPreference;

import strings.StringChecks;

public abstract class ContactRuleSocialMediaModule extends ContactRuleModule {
    /**
     * Per-subclass key, for example "ContactRuleInstagramModule_DisplayName"; subclasses read it
     * through getDisplayNameKey when matching events.
     */
    private final String displayNameKey = this.getClass().getSimpleName() +
            "_DisplayName";

    @Override
    public Preference createPreference(ContactRulesFragment
                                               contactRulesFragment) {
        Preference preference;
        final EditTextPreference editTextPreference = new EditTextPreference(contactRulesFragment.getContext());
        preference =
                editTextPreference;
        editTextPreference.setOnBindEditTextListener(
                (editText) -> populateEditText(contactRulesFragment, ContactRuleSocialMediaModule.this, editText));
        editTextPreference.setOnPreferenceChangeListener(
                (changedPreference, newValue) -> onUsernameChanged(contactRulesFragment, ContactRuleSocialMediaModule.this, changedPreference, newValue));
        return preference;
    }

    @Override
    public boolean hasRuleValue(ContactRule contactRule) {
        String username = contactRule.getDataValue(displayNameKey);
        return !(username == null || StringChecks.isBlank(username));
    }

    @Override
    public Preference updatePreference(ContactRulesFragment
                                               fragment, Preference preference) {
        ContactRule rule = fragment.getRule();
        // A negative contact id disables the preference and leaves its summary empty.
        preference.setEnabled(rule.getContactId() >= 0);
        preference.setSummary("");
        if (preference.isEnabled()) {
            String title = fragment.getString(this.getTitleResId());
            String o = fragment.getRule().getDataValue(displayNameKey);
            // Shows the stored username, or a click-to-enter prompt when it is null or blank.
            preference.setSummary(o == null || StringChecks.isBlank(o) ?
                    fragment.getString(R.string.drunkprotect_contact_rules_username_clickToEnter) : o);
            ((EditTextPreference) preference)
                    .n(fragment.getString(R.string.drunkprotect_contact_rules_username_of_in_, rule.getName(), title));
        }

        return preference;
    }

    private static final void populateEditText(ContactRulesFragment
                                                       contactRulesFragment, ContactRuleSocialMediaModule module,
                                               EditText editText) {
        Object t = contactRulesFragment.getRule().getDataValue(module.displayNameKey);
        // A missing value becomes the empty string, so the field is cleared rather than left with
        // earlier text.
        if (t == null) {
            t = "";
        }

        editText.setText((CharSequence) t);
    }

    private static final boolean onUsernameChanged(ContactRulesFragment
                                                           contactRulesFragment, ContactRuleSocialMediaModule module,
                                                   Preference preference, Object newValue) {
        // Whitespace-only input counts as blank and removes the entry. For example, "  " removes
        // it and "UserName" is stored as "username".
        if (!StringChecks.isBlank(newValue.toString())) {
            ContactRule contactRule = contactRulesFragment.getRule();
            String string = newValue.toString();
            // Lowercased with the default locale before storing; matching in subclasses compares
            // against this lowercased value.
            String lowerCase = string.toLowerCase();
            contactRule.putData(module.displayNameKey, lowerCase);
            // Refreshing after the change keeps the summary in step with what the rule now holds.
            module.updatePreference(contactRulesFragment, preference);
        } else {
            contactRulesFragment.getRule().removeData(module
                    .displayNameKey);
            module.updatePreference(contactRulesFragment, preference);
        }

        return true;
    }

    public final String getDisplayNameKey() {
        return this.displayNameKey;
    }
}
