/*
 * Builds ChallengesViewModel objects from four stored un3 sources: the drink repository, the
 * logged-day repository, the preferences and an Android Context. create leaves the sources
 * unqueried. Each get asks all four in that order, casts the results and passes them to
 * newInstance, which calls the ChallengesViewModel constructor directly.
 */
package com.braritec.alcdroid.ui.screens.goals;

import android.content.Context;

import com.braritec.alcdroid.data.repository.DrinkRepository;
import com.braritec.alcdroid.data.repository.LoggedDayRepository;
import com.braritec.alcdroid.data.settings.AppPreferences;

import unnamed.un3;

public final class ChallengesViewModel_Factory implements un3 {
  private final un3 drinkRepositoryProvider;

  private final un3 loggedDayRepositoryProvider;

  private final un3 prefsProvider;

  private final un3 contextProvider;

  /**
   * The constructor is private, so create is the public way to build a factory.
   */
  private ChallengesViewModel_Factory(un3 drinkRepositoryProvider,
      un3 loggedDayRepositoryProvider,
      un3 prefsProvider, un3 contextProvider) {
    this.drinkRepositoryProvider = drinkRepositoryProvider;
    this.loggedDayRepositoryProvider = loggedDayRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChallengesViewModel get() {
    // No value is kept between calls, so two get calls ask each source twice. A source that yields
    // the wrong type throws ClassCastException at its cast.
    return newInstance((DrinkRepository) drinkRepositoryProvider.get(), (LoggedDayRepository) loggedDayRepositoryProvider.get(), (AppPreferences) prefsProvider.get(), (Context) contextProvider.get());
  }

  public static ChallengesViewModel_Factory create(
      un3 drinkRepositoryProvider,
      un3 loggedDayRepositoryProvider,
      un3 prefsProvider, un3 contextProvider) {
    return new ChallengesViewModel_Factory(drinkRepositoryProvider, loggedDayRepositoryProvider, prefsProvider, contextProvider);
  }

  public static ChallengesViewModel newInstance(DrinkRepository drinkRepository,
      LoggedDayRepository loggedDayRepository, AppPreferences prefs, Context context) {
    return new ChallengesViewModel(drinkRepository, loggedDayRepository, prefs, context);
  }
}
