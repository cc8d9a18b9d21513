/*
 * Builds AddDrinkViewModel instances from eight un3 sources, one for each constructor argument.
 * create only stores the sources and does not call them. Each later get call asks every source for
 * its value, casts it to the matching parameter type and hands all eight to newInstance, which
 * calls the AddDrinkViewModel constructor directly. newInstance can also be called on its own when
 * the eight values are already at hand.
 */
package com.braritec.alcdroid.ui.screens.drink;

import com.braritec.alcdroid.data.DrinkDatabaseService;
import com.braritec.alcdroid.data.repository.ContextTagRepository;
import com.braritec.alcdroid.data.repository.DrinkRepository;
import com.braritec.alcdroid.data.repository.PresetRepository;
import com.braritec.alcdroid.data.settings.AppPreferences;
import com.braritec.alcdroid.domain.bac.BacUseCase;
import com.braritec.alcdroid.ui.icons.DrinkIconProvider;

import unnamed.o04;
import unnamed.un3;

public final class AddDrinkViewModel_Factory implements un3 {
  private final un3 savedStateHandleProvider;

  private final un3 drinkRepositoryProvider;

  private final un3 presetRepositoryProvider;

  private final un3 contextTagRepositoryProvider;

  private final un3 bacUseCaseProvider;

  private final un3 prefsProvider;

  private final un3 iconProvider;

  private final un3 drinkDbServiceProvider;

  /**
   * The constructor is private, so create is the only way to build a factory. Its argument order
   * must match create, get and newInstance, because every source is typed only as un3 and a swap
   * would only fail at a cast.
   */
  private AddDrinkViewModel_Factory(un3 savedStateHandleProvider,
      un3 drinkRepositoryProvider,
      un3 presetRepositoryProvider,
      un3 contextTagRepositoryProvider,
      un3 bacUseCaseProvider, un3 prefsProvider,
      un3 iconProvider,
      un3 drinkDbServiceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.drinkRepositoryProvider = drinkRepositoryProvider;
    this.presetRepositoryProvider = presetRepositoryProvider;
    this.contextTagRepositoryProvider = contextTagRepositoryProvider;
    this.bacUseCaseProvider = bacUseCaseProvider;
    this.prefsProvider = prefsProvider;
    this.iconProvider = iconProvider;
    this.drinkDbServiceProvider = drinkDbServiceProvider;
  }

  @Override
  public AddDrinkViewModel get() {
    // The sources are asked in constructor parameter order on every get call, and nothing is kept
    // between calls. A source that yields the wrong type throws ClassCastException at its cast,
    // and a null value passes the casts unchanged into the view model.
    return newInstance((o04) savedStateHandleProvider.get(), (DrinkRepository) drinkRepositoryProvider.get(), (PresetRepository) presetRepositoryProvider.get(), (ContextTagRepository) contextTagRepositoryProvider.get(), (BacUseCase) bacUseCaseProvider.get(), (AppPreferences) prefsProvider.get(), (DrinkIconProvider) iconProvider.get(), (DrinkDatabaseService) drinkDbServiceProvider.get());
  }

  public static AddDrinkViewModel_Factory create(
      un3 savedStateHandleProvider,
      un3 drinkRepositoryProvider,
      un3 presetRepositoryProvider,
      un3 contextTagRepositoryProvider,
      un3 bacUseCaseProvider, un3 prefsProvider,
      un3 iconProvider,
      un3 drinkDbServiceProvider) {
    return new AddDrinkViewModel_Factory(savedStateHandleProvider, drinkRepositoryProvider, presetRepositoryProvider, contextTagRepositoryProvider, bacUseCaseProvider, prefsProvider, iconProvider, drinkDbServiceProvider);
  }

  public static AddDrinkViewModel newInstance(o04 savedStateHandle,
      DrinkRepository drinkRepository, PresetRepository presetRepository,
      ContextTagRepository contextTagRepository, BacUseCase bacUseCase, AppPreferences prefs,
      DrinkIconProvider iconProvider, DrinkDatabaseService drinkDbService) {
    return new AddDrinkViewModel(savedStateHandle, drinkRepository, presetRepository, contextTagRepository, bacUseCase, prefs, iconProvider, drinkDbService);
  }
}
