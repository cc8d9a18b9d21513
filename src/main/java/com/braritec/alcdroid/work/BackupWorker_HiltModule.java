/*
 * Declares binding the BackupWorker factory interface as a plain WorkerFactory.
 */
package com.braritec.alcdroid.work;

import unnamed.WorkerFactory;

public interface BackupWorker_HiltModule {
  WorkerFactory bind(BackupWorker_AssistedFactory factory);
}
