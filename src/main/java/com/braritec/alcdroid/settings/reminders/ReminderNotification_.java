/*
 * Concrete final service for the abstract reminder job: enqueueWork targets this class, and
 * intent() returns a ServiceIntentBuilder aimed at it.
 */
package com.braritec.alcdroid.settings.reminders;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class ReminderNotification_
    extends ReminderNotification
{


    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder
    {


        public IntentBuilder_(Context context) {
            super(context, ReminderNotification_.class);
        }

    }

}
