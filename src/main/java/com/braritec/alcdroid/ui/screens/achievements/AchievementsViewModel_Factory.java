/*
 * Creates AchievementsViewModel objects from four providers: the achievement check service,
 * preferences, the drink repository and the logged-day repository. create fixes the providers in
 * that order. get resolves all four on each call and passes them to newInstance, which calls the
 * constructor in the same order. Because the fields take raw Provider types, a swapped provider
 * still compiles and only fails when get runs.
 */
package com.braritec.alcdroid.ui.screens.achievements;

import com.braritec.alcdroid.data.repository.DrinkRepository;
import com.braritec.alcdroid.data.repository.LoggedDayRepository;
import com.braritec.alcdroid.data.settings.AppPreferences;
import com.braritec.alcdroid.domain.achievements.AchievementCheckService;

import unnamed.Provider;

public final class AchievementsViewModel_Factory implements Provider {
  private final Provider achievementCheckServiceProvider;

  private final Provider prefsProvider;

  private final Provider drinkRepositoryProvider;

  private final Provider loggedDayRepositoryProvider;

  private AchievementsViewModel_Factory(Provider achievementCheckServiceProvider,
      Provider prefsProvider, Provider drinkRepositoryProvider,
      Provider loggedDayRepositoryProvider) {
    this.achievementCheckServiceProvider = achievementCheckServiceProvider;
    this.prefsProvider = prefsProvider;
    this.drinkRepositoryProvider = drinkRepositoryProvider;
    this.loggedDayRepositoryProvider = loggedDayRepositoryProvider;
  }

  @Override
  public AchievementsViewModel get() {
    // Arguments are evaluated left to right, so the check service is fetched first and the
    // logged-day repository last. If a cast or provider fails, later providers are not queried and
    // no view model is built.
    return newInstance((AchievementCheckService) achievementCheckServiceProvider.get(), (AppPreferences) prefsProvider.get(), (DrinkRepository) drinkRepositoryProvider.get(), (LoggedDayRepository) loggedDayRepositoryProvider.get());
  }

  public static AchievementsViewModel_Factory create(Provider achievementCheckServiceProvider,
      Provider prefsProvider, Provider drinkRepositoryProvider,
      Provider loggedDayRepositoryProvider) {
    return new AchievementsViewModel_Factory(achievementCheckServiceProvider, prefsProvider, drinkRepositoryProvider, loggedDayRepositoryProvider);
  }

  /**
   * The parameter order here must match the AchievementsViewModel constructor, because the call
   * passes them through unchanged.
   */
  public static AchievementsViewModel newInstance(AchievementCheckService achievementCheckService,
      AppPreferences prefs, DrinkRepository drinkRepo, LoggedDayRepository loggedDayRepo) {
    return new AchievementsViewModel(achievementCheckService, prefs, drinkRepo, loggedDayRepo);
  }
}
