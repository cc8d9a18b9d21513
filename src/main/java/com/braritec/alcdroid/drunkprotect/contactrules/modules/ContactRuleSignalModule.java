/*
 * Switch module whose default name is read from contact data rows of one fixed mimetype that match
 * the rule's contact id or phone number. matchesEvent compares the text of the first view with id
 * "<package>:id/title" under the event source against the name stored under the display-name key.
 * The stored name comes from the switch handling in ContactRulePhoneBookMessengerModule.
 */
package com.braritec.alcdroid.drunkprotect.contactrules.modules;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.drunkprotect.contactrules.ContactRule;
import com.braritec.alcdroid.drunkprotect.contactrules.ContactRulesFragment;
import com.braritec.alcdroid.drunkprotect.DrunkProtectService;

import checks.Checks;

import logging.ErrorLog;

import java.util.List;

import strings.StringChecks;

public final class ContactRuleSignalModule extends
        ContactRulePhoneBookMessengerModule {
    private int titleResId = R.string.drunkprotect_contact_rules_module_signal;

    /**
     * Default package name; it forms the prefix of the view id searched in matchesEvent, so
     * setPackageName changes the lookup.
     */
    private String packageName = "org.thoughtcrime.securesms";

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
        List<AccessibilityNodeInfo> nodes =
                source.findAccessibilityNodeInfosByViewId(getPackageName() + ":id/title");

        CharSequence chatName = null;
        List<AccessibilityNodeInfo> list = nodes;
        // An empty result is treated like no result, and only the first node found is read.
        if (list.size() <= 0) {
            list = null;
        }

        if (list != null) {
            AccessibilityNodeInfo currentChatTitle = list.get(0);
            chatName = currentChatTitle == null ? null : currentChatTitle.getText();
        }

        // A missing title becomes the empty string, which fails the blank check below.
        if (chatName == null) {
            chatName = "";
        }

        // Logs the title and the stored name for every event checked.
        ErrorLog.log("chatName=" + chatName + " :: " + rule.getDataValue
                (getDisplayNameKey()));
        // The title is converted to a String so it is compared with the stored String value.
        if (!StringChecks.isBlank(chatName) && Checks.areEqual(chatName.toString(), rule
                .getDataValue(getDisplayNameKey()))) {
            return true;
        }

        return false;
    }

    @Override
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String getDefaultValue(ContactRulesFragment
                                          contactRulesFragment) {
        Object newValue = "";
        // Only DISPLAY_NAME is requested. The three placeholders are bound in order: the contact
        // id as text, the phone number, and the mimetype. A row matches on either id or number,
        // but only if it has that mimetype.
        Cursor phoneCursor =
                contactRulesFragment.requireContext().getContentResolver()
                        .query(ContactsContract.Data.CONTENT_URI, new
                                        String[]{ContactsContract.Data.DISPLAY_NAME},
                                "(   contact_id=? OR    data1=?) AND mimetype=?",
                                new String[]{String.valueOf(contactRulesFragment
                                        .getRule().getContactId()),
                                        contactRulesFragment.getRule()
                                                .getPhoneNumber(),
                                        "vnd.android.cursor.item/vnd.org.thoughtcrime.securesms.contact"}, null);

        // A null cursor is rejected before any row is read.
        Checks.checkNotNull(phoneCursor);

        Cursor cursor = null;
        // Only the first matching row is used; with no rows the result stays the empty string.
        if (phoneCursor.moveToFirst()) {
            cursor = phoneCursor;
        }

        if (cursor != null) {
            newValue =
                    cursor.getString(0);
        }
        // The cursor is closed whether or not a row was found.
        phoneCursor.close();

        // A null column value becomes the empty string, so callers always get a String, possibly
        // blank.
        if (newValue == null) {
            newValue = "";
        }

        return (String) newValue;
    }
}
