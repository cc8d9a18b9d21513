/*
 * Concrete final Reminder subclass. Its factories record the context, and optionally a root
 * fragment, then run init_, which does nothing; rebind only swaps the context. The reminder's own
 * state comes from Reminder's no-argument constructor.
 */
package com.braritec.alcdroid.settings.reminders;

import android.content.Context;

public final class Reminder_
    extends Reminder
{

    private Context context_;
    private Object rootFragment_;

    private Reminder_(Context context) {
        super();
        context_ = context;
        init_();
    }

    public static Reminder_ getInstance_(Context context) {
        return new Reminder_(context);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    private void init_() {
    }

    public static Reminder_ getInstance_(Context context, Object rootFragment) {
        return new Reminder_(context, rootFragment);
    }

    private Reminder_(Context context, Object rootFragment) {
        super();
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

}
