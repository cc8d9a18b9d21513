/*
 * Creates PeakBacRecalcWorker instances by pairing a caller-supplied Context and WorkerParameters
 * with four dependencies read from stored providers: drink and logged-day repositories, a
 * BacUseCase and app preferences. create only stores the providers. Each get call reads all four,
 * casts each one to its type and passes the six values to newInstance, which calls the worker
 * constructor.
 */
package com.braritec.alcdroid.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.braritec.alcdroid.data.repository.DrinkRepository;
import com.braritec.alcdroid.data.repository.LoggedDayRepository;
import com.braritec.alcdroid.data.settings.AppPreferences;
import com.braritec.alcdroid.domain.bac.BacUseCase;

import unnamed.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PeakBacRecalcWorker_Factory {
  private final Provider drinkRepositoryProvider;

  private final Provider loggedDayRepositoryProvider;

  private final Provider bacUseCaseProvider;

  private final Provider prefsProvider;

  private PeakBacRecalcWorker_Factory(Provider drinkRepositoryProvider,
      Provider loggedDayRepositoryProvider,
      Provider bacUseCaseProvider, Provider prefsProvider) {
    this.drinkRepositoryProvider = drinkRepositoryProvider;
    this.loggedDayRepositoryProvider = loggedDayRepositoryProvider;
    this.bacUseCaseProvider = bacUseCaseProvider;
    this.prefsProvider = prefsProvider;
  }

  public PeakBacRecalcWorker get(Context context, WorkerParameters params) {
    // Every provider is queried on each call, so whether two workers share a repository depends on
    // the providers, not on this factory.
    return newInstance(context, params, (DrinkRepository) drinkRepositoryProvider.get(), (LoggedDayRepository) loggedDayRepositoryProvider.get(), (BacUseCase) bacUseCaseProvider.get(), (AppPreferences) prefsProvider.get());
  }

  // The argument order must match the fields. All four are raw Providers, so a swap compiles and
  // only fails as ClassCastException in get.
  public static PeakBacRecalcWorker_Factory create(
      Provider drinkRepositoryProvider,
      Provider loggedDayRepositoryProvider,
      Provider bacUseCaseProvider, Provider prefsProvider) {
    return new PeakBacRecalcWorker_Factory(drinkRepositoryProvider, loggedDayRepositoryProvider, bacUseCaseProvider, prefsProvider);
  }

  public static PeakBacRecalcWorker newInstance(Context appContext,
      WorkerParameters params, DrinkRepository drinkRepository,
      LoggedDayRepository loggedDayRepository, BacUseCase bacUseCase, AppPreferences prefs) {
    return new PeakBacRecalcWorker(appContext, params, drinkRepository, loggedDayRepository, bacUseCase, prefs);
  }
}
