/*
 * Creates AchievementRecalcWorker instances by combining a caller-supplied Context and
 * WorkerParameters with an AchievementCheckService read from a stored provider. create only stores
 * the provider. get reads it on each call and passes all three values to newInstance, which calls
 * the worker constructor.
 */
package com.braritec.alcdroid.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.braritec.alcdroid.domain.achievements.AchievementCheckService;

import unnamed.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AchievementRecalcWorker_Factory {
  private final Provider achievementCheckServiceProvider;

  private AchievementRecalcWorker_Factory(
      Provider achievementCheckServiceProvider) {
    this.achievementCheckServiceProvider = achievementCheckServiceProvider;
  }

  public AchievementRecalcWorker get(Context context, WorkerParameters params) {
    // A provider bound to anything other than AchievementCheckService fails here with
    // ClassCastException.
    return newInstance(context, params, (AchievementCheckService) achievementCheckServiceProvider.get());
  }

  public static AchievementRecalcWorker_Factory create(
      Provider achievementCheckServiceProvider) {
    return new AchievementRecalcWorker_Factory(achievementCheckServiceProvider);
  }

  public static AchievementRecalcWorker newInstance(Context appContext,
      WorkerParameters params, AchievementCheckService achievementCheckService) {
    return new AchievementRecalcWorker(appContext, params, achievementCheckService);
  }
}
