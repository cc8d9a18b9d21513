/*
 * Matches accessibility events against a stored chat name. matchesEvent looks up the thread title
 * view by resource id under the event source and compares its text with the username that the rule
 * holds under the display-name key from ContactRuleSocialMediaModule. Entry and storage of that
 * username come from the base class.
 */
package com.braritec.alcdroid.drunkprotect.contactrules.modules;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.drunkprotect.contactrules.ContactRule;
import com.braritec.alcdroid.drunkprotect.DrunkProtectService;

import checks.Checks;

import java.util.List;

import strings.StringChecks;

public final class ContactRuleInstagramModule extends ContactRuleSocialMediaModule {
    private final int titleResId = R.string.drunkprotect_contact_rules_module_instagram;

    /**
     * Default package name; setPackageName replaces it, and it also forms the prefix of the view
     * id searched in matchesEvent.
     */
    private String packageName = "com.instagram.android";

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
        AccessibilityNodeInfo source = event.getSource();
        Checks.checkNotNull(source);
        // The view id is the package name followed by ":id/thread_title", so changing packageName
        // changes which views are found.
        List<AccessibilityNodeInfo> nodes =
                source.findAccessibilityNodeInfosByViewId(getPackageName() +
                ":id/thread_title");
        CharSequence chatName = null;
        List<AccessibilityNodeInfo> list = nodes;
        // An empty result is treated like no result; otherwise only the first node found is read.
        if (list.size() <= 0) {
            list = null;
        }
        if (list != null) {
            AccessibilityNodeInfo currentChatTitle = list.get(0);
            chatName = currentChatTitle == null ? null : currentChatTitle.getText();
        }
        // A missing title or missing text becomes the empty string, which the blank check below
        // rejects, so such events never match.
        if (chatName == null) {
            chatName = "";
        }
        // True only for a non-blank title that Checks.areEqual finds equal to the stored value; a
        // rule without a stored value gives false.
        if (!StringChecks.isBlank(chatName) && Checks.areEqual(chatName,
                rule.getDataValue(getDisplayNameKey()))) {
            return true;
        }
        return false;
    }

    @Override
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
