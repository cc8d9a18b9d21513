/*
 * Builds ReminderPreference instances and fills the prefs field from DeprecatedPrefs_ for the
 * given context. Both factories and rebind run init_, so prefs always matches the latest context.
 * The root fragment is only stored.
 */
package com.braritec.alcdroid.settings.reminders;

import android.content.Context;

import com.braritec.alcdroid.settings.DeprecatedPrefs_;

public final class ReminderPreference_
    extends ReminderPreference
{

    private Context context_;
    private Object rootFragment_;

    private ReminderPreference_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static ReminderPreference_ getInstance_(Context context) {
        return new ReminderPreference_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
        prefs = DeprecatedPrefs_.getInstance_(context_);
    }

    public static ReminderPreference_ getInstance_(Context context, Object rootFragment) {
        return new ReminderPreference_(context, rootFragment);
    }

    private ReminderPreference_(Context context, Object rootFragment) {
        super(context);
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

}
