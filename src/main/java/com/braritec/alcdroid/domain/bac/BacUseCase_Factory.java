/*
 * Builds BacUseCase objects from three providers. create stores the providers, and each get call
 * pulls a DrinkRepository, a BacCalculator and an AppPreferences from them and hands them to
 * newInstance, which runs the constructor. Callers that already hold the three objects can call
 * newInstance directly and skip the providers.
 */
package com.braritec.alcdroid.domain.bac;

import com.braritec.alcdroid.data.repository.DrinkRepository;
import com.braritec.alcdroid.data.settings.AppPreferences;

import unnamed.Provider;

public final class BacUseCase_Factory implements Provider {
  private final Provider drinkRepositoryProvider;

  private final Provider bacCalculatorProvider;

  private final Provider prefsProvider;

  private BacUseCase_Factory(Provider drinkRepositoryProvider, Provider bacCalculatorProvider,
      Provider prefsProvider) {
    this.drinkRepositoryProvider = drinkRepositoryProvider;
    this.bacCalculatorProvider = bacCalculatorProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public BacUseCase get() {
    // Java evaluates the arguments left to right, so the repository provider is asked first and
    // prefs last, on every call. If a provider yields a different type, its cast throws
    // ClassCastException before any BacUseCase is built.
    return newInstance((DrinkRepository) drinkRepositoryProvider.get(), (BacCalculator) bacCalculatorProvider.get(), (AppPreferences) prefsProvider.get());
  }

  public static BacUseCase_Factory create(Provider drinkRepositoryProvider,
      Provider bacCalculatorProvider,
      Provider prefsProvider) {
    return new BacUseCase_Factory(drinkRepositoryProvider, bacCalculatorProvider, prefsProvider);
  }

  public static BacUseCase newInstance(DrinkRepository drinkRepository,
      BacCalculator bacCalculator, AppPreferences prefs) {
    return new BacUseCase(drinkRepository, bacCalculator, prefs);
  }
}
