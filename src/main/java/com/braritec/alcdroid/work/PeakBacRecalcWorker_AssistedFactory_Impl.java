/*
 * Implements the PeakBacRecalcWorker factory interface by forwarding each create call to a
 * PeakBacRecalcWorker_Factory, which adds its four provider-supplied dependencies. Both static
 * methods wrap a new instance in a FactoryAdapter and differ only in declared return type.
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
public final class PeakBacRecalcWorker_AssistedFactory_Impl implements PeakBacRecalcWorker_AssistedFactory {
  private final PeakBacRecalcWorker_Factory delegateFactory;

  public PeakBacRecalcWorker_AssistedFactory_Impl(PeakBacRecalcWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PeakBacRecalcWorker create(Context context, WorkerParameters params) {
    // Returns the concrete PeakBacRecalcWorker, narrowing WorkerBase. The context and params reach
    // the delegate unchanged.
    return delegateFactory.get(context, params);
  }

  public static Provider createFactoryProvider(
      PeakBacRecalcWorker_Factory delegateFactory) {
    return new FactoryAdapter(new PeakBacRecalcWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static Factory create(
      PeakBacRecalcWorker_Factory delegateFactory) {
    return new FactoryAdapter(new PeakBacRecalcWorker_AssistedFactory_Impl(delegateFactory));
  }
}
