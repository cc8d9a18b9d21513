/*
 * Implements the BackupWorker factory interface by forwarding each create call to a
 * BackupWorker_Factory, which adds the backup manager and preferences. Both static methods wrap a
 * new instance in a FactoryAdapter and differ only in declared return type.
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
public final class BackupWorker_AssistedFactory_Impl implements BackupWorker_AssistedFactory {
  private final BackupWorker_Factory delegateFactory;

  public BackupWorker_AssistedFactory_Impl(BackupWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BackupWorker create(Context context, WorkerParameters params) {
    // Returns the concrete BackupWorker, narrowing WorkerBase. The context and params reach the
    // delegate unchanged.
    return delegateFactory.get(context, params);
  }

  public static Provider createFactoryProvider(
      BackupWorker_Factory delegateFactory) {
    return new FactoryAdapter(new BackupWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static Factory create(
      BackupWorker_Factory delegateFactory) {
    return new FactoryAdapter(new BackupWorker_AssistedFactory_Impl(delegateFactory));
  }
}
