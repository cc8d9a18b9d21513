/*
 * Redeclares create(Context, WorkerParameters) returning WorkerBase, which gives ReminderWorker a
 * factory type of its own to bind and implement.
 */
package com.braritec.alcdroid.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import unnamed.WorkerFactory;
import unnamed.WorkerBase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public interface ReminderWorker_AssistedFactory extends WorkerFactory {
  @Override
  WorkerBase create(Context context, WorkerParameters params);
}
