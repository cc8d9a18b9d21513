/*
 * Declares binding the BacNotificationWorker factory interface as a plain WorkerFactory.
 */
package com.braritec.alcdroid.work;

import unnamed.WorkerFactory;

public interface BacNotificationWorker_HiltModule {
  WorkerFactory bind(
      BacNotificationWorker_AssistedFactory factory);
}
