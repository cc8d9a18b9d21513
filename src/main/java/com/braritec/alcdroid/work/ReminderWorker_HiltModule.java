/*
 * Declares binding the ReminderWorker factory interface as a plain WorkerFactory.
 */
package com.braritec.alcdroid.work;

import unnamed.WorkerFactory;

public interface ReminderWorker_HiltModule {
  WorkerFactory bind(ReminderWorker_AssistedFactory factory);
}
