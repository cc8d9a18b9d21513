/*
 * Switch module whose default name comes from contact data rows of one fixed account type. A row
 * matches on the rule's contact id, on its phone number, or on a data3 value containing the phone
 * number. Event matching walks the accessibility tree for a chat header with a fixed layout
 * instead of looking up a view id. findChatTitle returns the text of the first TextView in the
 * first matching FrameLayout found depth first.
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

import strings.StringChecks;

public final class ContactRuleTelegramModule extends ContactRulePhoneBookMessengerModule {
    private int titleResId = R.string.drunkprotect_contact_rules_module_telegram;

    /**
     * Default package name; neither the title search nor the contact query reads this field,
     * because the query spells out its account type itself.
     */
    private String packageName = "org.telegram.messenger";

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
        // Null when no header of the expected layout is found under the source.
        String chatName = this.findChatTitle(source);
        // A missing, blank or differing title gives false.
        if (chatName != null && !StringChecks.isBlank(chatName) && Checks.areEqual(chatName,
                rule.getDataValue(getDisplayNameKey()))) {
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
        // Placeholders are bound in order: contact id, phone number, the phone number wrapped in %
        // for LIKE, and the account type. The % on both sides means a phone number "123" matches a
        // data3 value such as "x123y".
        Cursor phoneCursor = contactRulesFragment.requireContext().getContentResolver().query(ContactsContract.Data.CONTENT_URI, new
                String[]{ContactsContract.Data.DISPLAY_NAME},
                "(   contact_id=? OR    data1=? OR    data3 LIKE ?) AND account_type=?",
                new String[]{String.valueOf(contactRulesFragment.getRule()
                        .getContactId()), contactRulesFragment.getRule()
                        .getPhoneNumber(),
                        "%" + contactRulesFragment.getRule().getPhoneNumber() + "%", "org" +
                        ".telegram.messenger"}, null);
        Checks.checkNotNull(phoneCursor);
        // Only the first row is read, and the cursor is closed on both the found and the not-found
        // path.
        if (phoneCursor.moveToFirst()) {
            String string = phoneCursor.getString(0);
            phoneCursor.close();
            // A null name becomes the empty string.
            return string == null ? "" : string;
        }

        phoneCursor.close();
        return "";
    }

    // The chat header is a FrameLayout holding a View and two TextViews; the first TextView holds the chat title.
    public final String findChatTitle(AccessibilityNodeInfo info) {
        // Holds the result of each child search while the children are scanned.
        String chatTitle;

        // Only FrameLayout nodes are checked or searched further, so the search follows
        // FrameLayout children only; any other node gives null at once.
        if (Checks.areEqual(info.getClassName(), "android.widget.FrameLayout") == true) {
            // Requires exactly three children, a View followed by two TextViews. A null text
            // returns "" rather than null, which ends the search and then fails the blank check in
            // matchesEvent.
            if (info.getChildCount() == 3 &&
                    Checks.areEqual(info.getChild(0).getClassName(), "android.view.View") == true &&
                    Checks.areEqual(info.getChild(1).getClassName(), "android.widget.TextView") == true
                    &&
                    Checks.areEqual(info.getChild(2).getClassName(), "android.widget.TextView") == true) {
                CharSequence text = info.getChild(1).getText();
                return text == null ? "" : text.toString();
            }

            int i = 0;

            // Children are scanned in order and the first non-null result wins, so the search is
            // depth first.
            for (int iterations = info.getChildCount();
                 i < iterations; ++i) {
                // Null children are skipped rather than searched.
                if (info.getChild(i) != null) {
                    chatTitle = findChatTitle(info.getChild(i));
                    if (chatTitle != null) {
                        return chatTitle;
                    }
                }
            }
        }

        // Reached for non-FrameLayout nodes and for FrameLayouts in which no descendant has the
        // expected layout.
        return null;
    }
}
