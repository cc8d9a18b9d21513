/*
 * Implements the AchievementRecalcWorker factory interface by forwarding each create call to an
 * AchievementRecalcWorker_Factory, which adds the service dependency from its provider. Both
 * static methods wrap a new instance in a FactoryAdapter and differ only in declared return type,
 * Provider or Factory.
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
public final class AchievementRecalcWorker_AssistedFactory_Impl implements AchievementRecalcWorker_AssistedFactory {
  private final AchievementRecalcWorker_Factory delegateFactory;

  public AchievementRecalcWorker_AssistedFactory_Impl(AchievementRecalcWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AchievementRecalcWorker create(Context context, WorkerParameters params) {
    // The covariant return type narrows WorkerBase to AchievementRecalcWorker. The context and
    // params pass through unchanged.
    return delegateFactory.get(context, params);
  }

  public static Provider createFactoryProvider(
      AchievementRecalcWorker_Factory delegateFactory) {
    return new FactoryAdapter(new AchievementRecalcWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static Factory create(
      AchievementRecalcWorker_Factory delegateFactory) {
    return new FactoryAdapter(new AchievementRecalcWorker_AssistedFactory_Impl(delegateFactory));
  }
}
