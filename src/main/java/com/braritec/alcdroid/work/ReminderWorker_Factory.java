/*
 * Creates ReminderWorker instances by pairing a caller-supplied Context and WorkerParameters with
 * four dependencies read from stored providers: reminder and drink repositories, a BacUseCase and
 * app preferences. create only stores the providers. Each get call reads all four, casts each one
 * and passes the six values to newInstance, which calls the worker constructor.
 */
package com.braritec.alcdroid.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.braritec.alcdroid.data.repository.DrinkRepository;
import com.braritec.alcdroid.data.repository.ReminderRepository;
import com.braritec.alcdroid.data.settings.AppPreferences;
import com.braritec.alcdroid.domain.bac.BacUseCase;

import unnamed.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReminderWorker_Factory {
  private final Provider reminderRepositoryProvider;

  private final Provider drinkRepositoryProvider;

  private final Provider bacUseCaseProvider;

  private final Provider prefsProvider;

  private ReminderWorker_Factory(Provider reminderRepositoryProvider,
      Provider drinkRepositoryProvider, Provider bacUseCaseProvider,
      Provider prefsProvider) {
    this.reminderRepositoryProvider = reminderRepositoryProvider;
    this.drinkRepositoryProvider = drinkRepositoryProvider;
    this.bacUseCaseProvider = bacUseCaseProvider;
    this.prefsProvider = prefsProvider;
  }

  public ReminderWorker get(Context context, WorkerParameters params) {
    // Each provider is queried on every call. A provider bound to the wrong type fails here with
    // ClassCastException.
    return newInstance(context, params, (ReminderRepository) reminderRepositoryProvider.get(), (DrinkRepository) drinkRepositoryProvider.get(), (BacUseCase) bacUseCaseProvider.get(), (AppPreferences) prefsProvider.get());
  }

  // The reminder repository comes first here, unlike the drink-first order in the other worker
  // factories. Since all four are raw Providers, a misordered call compiles and fails only in get.
  public static ReminderWorker_Factory create(
      Provider reminderRepositoryProvider,
      Provider drinkRepositoryProvider,
      Provider bacUseCaseProvider, Provider prefsProvider) {
    return new ReminderWorker_Factory(reminderRepositoryProvider, drinkRepositoryProvider, bacUseCaseProvider, prefsProvider);
  }

  public static ReminderWorker newInstance(Context appContext,
      WorkerParameters params, ReminderRepository reminderRepository,
      DrinkRepository drinkRepository, BacUseCase bacUseCase, AppPreferences prefs) {
    return new ReminderWorker(appContext, params, reminderRepository, drinkRepository, bacUseCase, prefs);
  }
}
