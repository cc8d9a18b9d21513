/*
 * Implements the ReminderWorker factory interface by forwarding each create call to a
 * ReminderWorker_Factory, which adds its four provider-supplied dependencies. Both static methods
 * wrap a new instance in a FactoryAdapter and differ only in declared return type.
 */
package com.braritec.alcdroid.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import unnamed.Factory;
import unnamed.Provider;
import unnamed.FactoryAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReminderWorker_AssistedFactory_Impl implements ReminderWorker_AssistedFactory {
  private final ReminderWorker_Factory delegateFactory;

  public ReminderWorker_AssistedFactory_Impl(ReminderWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReminderWorker create(Context context, WorkerParameters params) {
    // Returns the concrete ReminderWorker, narrowing WorkerBase. The context and params reach the
    // delegate unchanged.
    return delegateFactory.get(context, params);
  }

  public static Provider createFactoryProvider(
      ReminderWorker_Factory delegateFactory) {
    return new FactoryAdapter(new ReminderWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static Factory create(
      ReminderWorker_Factory delegateFactory) {
    return new FactoryAdapter(new ReminderWorker_AssistedFactory_Impl(delegateFactory));
  }
}
