/*
 * Builds StatsViewModel instances from five providers: a context, drink, logged-day and
 * context-tag repositories, and app preferences. create only stores the providers. Each get call
 * asks every provider for a value, casts it to the expected type and hands all five to
 * newInstance, which calls the StatsViewModel constructor.
 */
package com.braritec.alcdroid.ui.screens.stats;

import android.content.Context;

import com.braritec.alcdroid.data.repository.ContextTagRepository;
import com.braritec.alcdroid.data.repository.DrinkRepository;
import com.braritec.alcdroid.data.repository.LoggedDayRepository;
import com.braritec.alcdroid.data.settings.AppPreferences;

import unnamed.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StatsViewModel_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider drinkRepositoryProvider;

  private final Provider loggedDayRepositoryProvider;

  private final Provider contextTagRepositoryProvider;

  private final Provider prefsProvider;

  private StatsViewModel_Factory(Provider contextProvider,
      Provider drinkRepositoryProvider,
      Provider loggedDayRepositoryProvider,
      Provider contextTagRepositoryProvider,
      Provider prefsProvider) {
    this.contextProvider = contextProvider;
    this.drinkRepositoryProvider = drinkRepositoryProvider;
    this.loggedDayRepositoryProvider = loggedDayRepositoryProvider;
    this.contextTagRepositoryProvider = contextTagRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public StatsViewModel get() {
    // Providers are queried on every call, so whether two ViewModels share a repository depends on
    // the providers, not on this class. A provider that yields the wrong type fails here with
    // ClassCastException.
    return newInstance((Context) contextProvider.get(), (DrinkRepository) drinkRepositoryProvider.get(), (LoggedDayRepository) loggedDayRepositoryProvider.get(), (ContextTagRepository) contextTagRepositoryProvider.get(), (AppPreferences) prefsProvider.get());
  }

  // All parameters share the raw Provider type, so swapping two of them still compiles; the
  // mismatch only surfaces as ClassCastException when get runs.
  public static StatsViewModel_Factory create(Provider contextProvider,
      Provider drinkRepositoryProvider,
      Provider loggedDayRepositoryProvider,
      Provider contextTagRepositoryProvider,
      Provider prefsProvider) {
    return new StatsViewModel_Factory(contextProvider, drinkRepositoryProvider, loggedDayRepositoryProvider, contextTagRepositoryProvider, prefsProvider);
  }

  public static StatsViewModel newInstance(Context context, DrinkRepository drinkRepository,
      LoggedDayRepository loggedDayRepository, ContextTagRepository contextTagRepository,
      AppPreferences prefs) {
    return new StatsViewModel(context, drinkRepository, loggedDayRepository, contextTagRepository, prefs);
  }
}
