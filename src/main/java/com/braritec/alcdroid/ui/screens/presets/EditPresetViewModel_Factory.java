/*
 * Supplies EditPresetViewModel instances, each given a SavedStateHandle along with preset and
 * drink repositories, preferences, DrinkIconProvider, DrinkDatabaseService and BacUseCase.
 * create() wraps seven providers in a new factory, and get() resolves them and hands the values to
 * newInstance. newInstance passes them to the constructor in the same order.
 */
package com.braritec.alcdroid.ui.screens.presets;

import androidx.lifecycle.SavedStateHandle;

import com.braritec.alcdroid.data.DrinkDatabaseService;
import com.braritec.alcdroid.data.repository.DrinkRepository;
import com.braritec.alcdroid.data.repository.PresetRepository;
import com.braritec.alcdroid.data.settings.AppPreferences;
import com.braritec.alcdroid.domain.bac.BacUseCase;
import com.braritec.alcdroid.ui.icons.DrinkIconProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a fresh EditPresetViewModel on every get(). It holds seven providers, so each dependency
 * is resolved at call time rather than when the factory is built.
 */
public final class EditPresetViewModel_Factory implements Factory<EditPresetViewModel> {
  /**
   * All seven fields are final, so the set of dependency sources is fixed once create() returns.
   */
  private final Provider<PresetRepository> repositoryProvider;

  private final Provider<DrinkRepository> drinkRepositoryProvider;

  private final Provider<AppPreferences> prefsProvider;

  /**
   * Because get() asks this provider on every call, each new ViewModel receives whatever
   * SavedStateHandle the provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DrinkIconProvider> iconProvider;

  private final Provider<DrinkDatabaseService> drinkDbServiceProvider;

  private final Provider<BacUseCase> bacUseCaseProvider;

  /**
   * Private, so create() is the only way to get a factory from outside this class.
   */
  private EditPresetViewModel_Factory(Provider<PresetRepository> repositoryProvider,
      Provider<DrinkRepository> drinkRepositoryProvider, Provider<AppPreferences> prefsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DrinkIconProvider> iconProvider,
      Provider<DrinkDatabaseService> drinkDbServiceProvider,
      Provider<BacUseCase> bacUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.drinkRepositoryProvider = drinkRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.iconProvider = iconProvider;
    this.drinkDbServiceProvider = drinkDbServiceProvider;
    this.bacUseCaseProvider = bacUseCaseProvider;
  }

  @Override
  public EditPresetViewModel get() {
    // Java evaluates these provider calls left to right, so if one throws, the providers after it
    // are never queried and no ViewModel is built.
    return newInstance(repositoryProvider.get(), drinkRepositoryProvider.get(), prefsProvider.get(), savedStateHandleProvider.get(), iconProvider.get(), drinkDbServiceProvider.get(), bacUseCaseProvider.get());
  }

  public static EditPresetViewModel_Factory create(
      Provider<PresetRepository> repositoryProvider,
      Provider<DrinkRepository> drinkRepositoryProvider, Provider<AppPreferences> prefsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DrinkIconProvider> iconProvider,
      Provider<DrinkDatabaseService> drinkDbServiceProvider,
      Provider<BacUseCase> bacUseCaseProvider) {
    // The providers are stored as given, with no null check, so a null provider only fails later
    // when get() dereferences it.
    return new EditPresetViewModel_Factory(repositoryProvider, drinkRepositoryProvider, prefsProvider, savedStateHandleProvider, iconProvider, drinkDbServiceProvider, bacUseCaseProvider);
  }

  /**
   * Static, so code that already holds all seven dependencies can build the ViewModel without going
   * through providers.
   */
  public static EditPresetViewModel newInstance(PresetRepository repository,
      DrinkRepository drinkRepository, AppPreferences prefs, SavedStateHandle savedStateHandle,
      DrinkIconProvider iconProvider, DrinkDatabaseService drinkDbService, BacUseCase bacUseCase) {
    return new EditPresetViewModel(repository, drinkRepository, prefs, savedStateHandle, iconProvider, drinkDbService, bacUseCase);
  }
}
