/*
 * Constructs an AchievementCheckService from five inputs: repositories for drinks, logged days and
 * presets, the app preferences and a Context. create stores one supplier per input, and each get
 * call resolves all five and passes them to newInstance. newInstance calls the constructor
 * directly, so every get call yields a new service.
 */
package com.braritec.alcdroid.domain.achievements;

import android.content.Context;

import com.braritec.alcdroid.data.repository.DrinkRepository;
import com.braritec.alcdroid.data.repository.LoggedDayRepository;
import com.braritec.alcdroid.data.repository.PresetRepository;
import com.braritec.alcdroid.data.settings.AppPreferences;

import unnamed.Provider;

public final class AchievementCheckService_Factory implements Provider<AchievementCheckService> {
  private final Provider<DrinkRepository> drinkRepositoryProvider;

  private final Provider<LoggedDayRepository> loggedDayRepositoryProvider;

  private final Provider<PresetRepository> presetRepositoryProvider;

  private final Provider<AppPreferences> prefsProvider;

  private final Provider<Context> contextProvider;

  private AchievementCheckService_Factory(Provider<DrinkRepository> drinkRepositoryProvider,
      Provider<LoggedDayRepository> loggedDayRepositoryProvider,
      Provider<PresetRepository> presetRepositoryProvider,
      Provider<AppPreferences> prefsProvider, Provider<Context> contextProvider) {
    this.drinkRepositoryProvider = drinkRepositoryProvider;
    this.loggedDayRepositoryProvider = loggedDayRepositoryProvider;
    this.presetRepositoryProvider = presetRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AchievementCheckService get() {
    // Suppliers are queried left to right in the constructor's order, drinks first and Context
    // last, and all five are asked again on each call, so nothing is held between calls.
    return newInstance(drinkRepositoryProvider.get(), loggedDayRepositoryProvider.get(), presetRepositoryProvider.get(), prefsProvider.get(), contextProvider.get());
  }

  public static AchievementCheckService_Factory create(
      Provider<DrinkRepository> drinkRepositoryProvider,
      Provider<LoggedDayRepository> loggedDayRepositoryProvider,
      Provider<PresetRepository> presetRepositoryProvider,
      Provider<AppPreferences> prefsProvider, Provider<Context> contextProvider) {
    return new AchievementCheckService_Factory(drinkRepositoryProvider, loggedDayRepositoryProvider, presetRepositoryProvider, prefsProvider, contextProvider);
  }

  /**
   * The parameter order must match the AchievementCheckService constructor exactly; the five types
   * all differ, so a swapped argument fails to compile rather than passing the wrong dependency.
   */
  public static AchievementCheckService newInstance(DrinkRepository drinkRepository,
      LoggedDayRepository loggedDayRepository, PresetRepository presetRepository,
      AppPreferences prefs, Context context) {
    return new AchievementCheckService(drinkRepository, loggedDayRepository, presetRepository, prefs, context);
  }
}
