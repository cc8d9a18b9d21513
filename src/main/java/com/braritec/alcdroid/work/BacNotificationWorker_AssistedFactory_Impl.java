/*
 * Implements the BacNotificationWorker factory interface by forwarding each create call to a
 * BacNotificationWorker_Factory, which adds the repository, use-case and preference dependencies.
 * Both static methods wrap a new instance in a FactoryAdapter and differ only in declared return
 * type.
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
public final class BacNotificationWorker_AssistedFactory_Impl implements BacNotificationWorker_AssistedFactory {
  private final BacNotificationWorker_Factory delegateFactory;

  public BacNotificationWorker_AssistedFactory_Impl(BacNotificationWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BacNotificationWorker create(Context context, WorkerParameters params) {
    // Returns the concrete BacNotificationWorker, narrowing the interface's WorkerBase. The
    // context and params pass through unchanged.
    return delegateFactory.get(context, params);
  }

  public static Provider createFactoryProvider(
      BacNotificationWorker_Factory delegateFactory) {
    return new FactoryAdapter(new BacNotificationWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static Factory create(
      BacNotificationWorker_Factory delegateFactory) {
    return new FactoryAdapter(new BacNotificationWorker_AssistedFactory_Impl(delegateFactory));
  }
}
