/*
 * Creates BacNotificationWorker instances by pairing a caller-supplied Context and
 * WorkerParameters with three dependencies read from stored providers: a drink repository, a
 * BacUseCase and app preferences. create only stores the providers. Each get call reads all three,
 * casts them and passes everything to newInstance, which calls the worker constructor.
 */
package com.braritec.alcdroid.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.braritec.alcdroid.data.repository.DrinkRepository;
import com.braritec.alcdroid.data.settings.AppPreferences;
import com.braritec.alcdroid.domain.bac.BacUseCase;

import unnamed.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BacNotificationWorker_Factory {
  private final Provider drinkRepositoryProvider;

  private final Provider bacUseCaseProvider;

  private final Provider prefsProvider;

  // Order matters here: get reads the fields as drink repository, then use case, then preferences.
  // All three share the raw Provider type, so a swapped argument compiles but fails with
  // ClassCastException in get.
  private BacNotificationWorker_Factory(Provider drinkRepositoryProvider,
      Provider bacUseCaseProvider, Provider prefsProvider) {
    this.drinkRepositoryProvider = drinkRepositoryProvider;
    this.bacUseCaseProvider = bacUseCaseProvider;
    this.prefsProvider = prefsProvider;
  }

  public BacNotificationWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, (DrinkRepository) drinkRepositoryProvider.get(), (BacUseCase) bacUseCaseProvider.get(), (AppPreferences) prefsProvider.get());
  }

  public static BacNotificationWorker_Factory create(
      Provider drinkRepositoryProvider,
      Provider bacUseCaseProvider, Provider prefsProvider) {
    return new BacNotificationWorker_Factory(drinkRepositoryProvider, bacUseCaseProvider, prefsProvider);
  }

  public static BacNotificationWorker newInstance(Context appContext,
      WorkerParameters params, DrinkRepository drinkRepository, BacUseCase bacUseCase,
      AppPreferences prefs) {
    return new BacNotificationWorker(appContext, params, drinkRepository, bacUseCase, prefs);
  }
}
