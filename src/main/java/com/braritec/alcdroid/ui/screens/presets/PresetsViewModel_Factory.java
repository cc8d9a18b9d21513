/*
 * Builds PresetsViewModel instances from four providers: preset and drink repositories,
 * preferences and a DrinkIconProvider. create() stores the providers in a new factory. get() reads
 * all four and passes them through newInstance to the constructor in the same order, so code
 * holding the values can call newInstance directly.
 */
package com.braritec.alcdroid.ui.screens.presets;

import com.braritec.alcdroid.data.repository.DrinkRepository;
import com.braritec.alcdroid.data.repository.PresetRepository;
import com.braritec.alcdroid.data.settings.AppPreferences;
import com.braritec.alcdroid.ui.icons.DrinkIconProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresetsViewModel_Factory implements Factory<PresetsViewModel> {
  private final Provider<PresetRepository> repositoryProvider;

  private final Provider<DrinkRepository> drinkRepositoryProvider;

  private final Provider<AppPreferences> prefsProvider;

  private final Provider<DrinkIconProvider> iconProvider;

  /**
   * Private, so instances come only from create().
   */
  private PresetsViewModel_Factory(Provider<PresetRepository> repositoryProvider,
      Provider<DrinkRepository> drinkRepositoryProvider, Provider<AppPreferences> prefsProvider,
      Provider<DrinkIconProvider> iconProvider) {
    this.repositoryProvider = repositoryProvider;
    this.drinkRepositoryProvider = drinkRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.iconProvider = iconProvider;
  }

  @Override
  public PresetsViewModel get() {
    // Providers are read left to right, so a failure in an earlier one stops the later ones from
    // being queried and no ViewModel is made.
    return newInstance(repositoryProvider.get(), drinkRepositoryProvider.get(), prefsProvider.get(), iconProvider.get());
  }

  public static PresetsViewModel_Factory create(Provider<PresetRepository> repositoryProvider,
      Provider<DrinkRepository> drinkRepositoryProvider, Provider<AppPreferences> prefsProvider,
      Provider<DrinkIconProvider> iconProvider) {
    // Each call creates a separate factory; nothing here is cached.
    return new PresetsViewModel_Factory(repositoryProvider, drinkRepositoryProvider, prefsProvider, iconProvider);
  }

  public static PresetsViewModel newInstance(PresetRepository repository,
      DrinkRepository drinkRepository, AppPreferences prefs, DrinkIconProvider iconProvider) {
    return new PresetsViewModel(repository, drinkRepository, prefs, iconProvider);
  }
}
