/*
 * Matches accessibility events from a messenger app against a contact rule by reading the open
 * chat's contact name off the screen, and proposes a default display name for a rule from the
 * device's contact data. matchesEvent searches the event's source node for a view id built from
 * the current package name and compares its text with the rule's value stored under the inherited
 * display-name key. getDefaultValue reads the messenger's profile rows in the contacts provider
 * for the rule's contact id or phone number. setPackageName changes the package, and so which view
 * id is searched.
 */
package com.braritec.alcdroid.drunkprotect.contactrules.modules;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.drunkprotect.DrunkProtectService;
import com.braritec.alcdroid.drunkprotect.contactrules.ContactRule;
import com.braritec.alcdroid.drunkprotect.contactrules.ContactRulesFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ContactRuleWhatsAppModule extends ContactRulePhoneBookMessengerModule {
    private int moduleNameRes = R.string.drunkprotect_contact_rules_module_whatsapp;
    /**
     * Prefix of the view id searched in matchesEvent, so it must match the package of the app
     * whose screen is read.
     */
    private String packageName = "com.whatsapp";

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public int getTitleResId() {
        return moduleNameRes;
    }

    @Override
    public boolean matchesEvent(DrunkProtectService accessibilityService, AccessibilityEvent event, ContactRule rule) {
        AccessibilityNodeInfo source = event.getSource();
        // An event without a source node makes checkNotNull throw instead of returning false.
        Intrinsics.checkNotNull(source);
        // The open chat's contact name is shown in this view of the WhatsApp conversation screen
        List<AccessibilityNodeInfo> list = source.findAccessibilityNodeInfosByViewId(getPackageName() + ":id/conversation_contact_name");
        CharSequence text = null;
        // An empty result is treated like no result, and only the first matching node is read.
        if (!(list.size() > 0)) {
            list = null;
        }
        if (list != null) {
            AccessibilityNodeInfo node = list.get(0);
            if (node != null) {
                text = node.getText();
            }
        }
        // A missing view or null text becomes an empty string, which the blank check below
        // rejects.
        if (text == null) {
            text = "";
        }
        // Exact, case-sensitive match: screen text "Alex" matches only the stored value "Alex",
        // not "alex" or "Alex ", and blank screen text never matches.
        if (!StringsKt.isBlank(text) && Intrinsics.areEqual(text.toString(), rule.getDataValue(getDisplayNameKey()))) {
            return true;
        }
        return false;
    }

    @Override
    public void setPackageName(String string) {
        this.packageName = string;
    }

    @Override
    public String getDefaultValue(ContactRulesFragment contactRulesFragment) {
        ContactRule rule = contactRulesFragment.getRule();
        // Looks up the WhatsApp profile name by contact id or phone number
        Cursor query = contactRulesFragment.requireContext().getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[]{"display_name"}, "(   contact_id=? OR    data1=?) AND mimetype=?", new String[]{String.valueOf(rule.getContactId()), rule.getPhoneNumber(), "vnd.android.cursor.item/vnd.com.whatsapp.profile"}, null);
        // ContentResolver.query can return null, and then this throws.
        Intrinsics.checkNotNull(query);
        // An empty cursor is closed and nulled so the result falls through to "".
        if (!query.moveToFirst()) {
            query.close();
            query = null;
        }
        // When several rows match, only the first row's name is used.
        String string = query != null ? query.getString(0) : null;
        if (query != null) {
            query.close();
        }
        // Never returns null; no match gives "".
        return string == null ? "" : string;
    }
}
