/*
 * Switch module that matches by searching the event source for the stored name as text. It calls
 * DrunkProtectService.Companion.containsText with the class names "ListView" and "RecyclerView"
 * passed along. The default name is the rule's contact name, so no contact-data query is needed.
 */
package com.braritec.alcdroid.drunkprotect.contactrules.modules;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.drunkprotect.contactrules.ContactRule;
import com.braritec.alcdroid.drunkprotect.contactrules.ContactRulesFragment;
import com.braritec.alcdroid.drunkprotect.DrunkProtectService;

import checks.Checks;

import logging.ErrorLog;

import collections.CollectionFactory;

public final class ContactRuleSmsModule extends ContactRulePhoneBookMessengerModule {
    private int titleResId = R.string.drunkprotect_contact_rules_module_sms;

    /**
     * Initial package name text; setPackageName replaces it, and matchesEvent does not use it.
     */
    private String packageName = "PACKAGE IS UNKNOWN";

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public int getTitleResId() {
        return titleResId;
    }

    @Override
    public boolean matchesEvent(DrunkProtectService
                                        accessibilityService,
                                AccessibilityEvent event,
                                ContactRule rule) {
        // Logs every event and rule before matching.
        ErrorLog.log("event=" + event + ", rule=" + rule);
        DrunkProtectService.ServiceCompanion companion =
                DrunkProtectService.Companion;
        AccessibilityNodeInfo source = event.getSource();
        Checks.checkNotNull(source);
        String s = rule.getDataValue(getDisplayNameKey());
        // Expects the rule to hold a name under the display-name key before this is called; the
        // name is set when the switch is turned on.
        Checks.checkNotNull(s);
        // The ternary returns the same boolean as containsText.
        return companion.containsText(source, s,
                CollectionFactory.of(new String[]{"ListView", "RecyclerView"})) ? true : false;
    }

    @Override
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String getDefaultValue(ContactRulesFragment
                                          contactRulesFragment) {
        // The default is the rule's contact name, so the switch is enabled whenever that name is
        // not blank.
        return contactRulesFragment.getRule().getName();
    }
}
