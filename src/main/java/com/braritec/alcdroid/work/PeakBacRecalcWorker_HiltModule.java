/*
 * Declares binding the PeakBacRecalcWorker factory interface as a plain WorkerFactory.
 */
package com.braritec.alcdroid.work;

import unnamed.WorkerFactory;

public interface PeakBacRecalcWorker_HiltModule {
  WorkerFactory bind(
      PeakBacRecalcWorker_AssistedFactory factory);
}
