/*
 * Declares binding the AchievementRecalcWorker factory interface as a plain WorkerFactory.
 */
package com.braritec.alcdroid.work;

import unnamed.WorkerFactory;

public interface AchievementRecalcWorker_HiltModule {
  WorkerFactory bind(
      AchievementRecalcWorker_AssistedFactory factory);
}
