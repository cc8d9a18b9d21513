/*
 * Assembles BacViewModel from eleven dependencies, each reached through its own provider: drink,
 * logged-day, BAC-effect, preset and context-tag repositories, the BAC use case, the drink
 * database service, the achievement check service, an Android Context, preferences and the drink
 * icon provider. create stores the providers, get resolves them, and newInstance forwards them to
 * the constructor. This is the widest factory in the package, so argument order matters most here.
 */
package com.braritec.alcdroid.ui.screens.bac;

import android.content.Context;

import com.braritec.alcdroid.data.DrinkDatabaseService;
import com.braritec.alcdroid.data.repository.BacEffectRepository;
import com.braritec.alcdroid.data.repository.ContextTagRepository;
import com.braritec.alcdroid.data.repository.DrinkRepository;
import com.braritec.alcdroid.data.repository.LoggedDayRepository;
import com.braritec.alcdroid.data.repository.PresetRepository;
import com.braritec.alcdroid.data.settings.AppPreferences;
import com.braritec.alcdroid.domain.achievements.AchievementCheckService;
import com.braritec.alcdroid.domain.bac.BacUseCase;
import com.braritec.alcdroid.ui.icons.DrinkIconProvider;

import unnamed.Provider;

/**
 * All eleven fields are final raw Providers set once in the constructor. The compiler therefore
 * cannot tell them apart, and only the casts in get check their types.
 */
public final class BacViewModel_Factory implements Provider {
  private final Provider drinkRepositoryProvider;

  private final Provider loggedDayRepositoryProvider;

  private final Provider bacEffectRepositoryProvider;

  private final Provider bacUseCaseProvider;

  private final Provider presetRepositoryProvider;

  private final Provider contextTagRepositoryProvider;

  private final Provider drinkDatabaseServiceProvider;

  private final Provider achievementCheckServiceProvider;

  private final Provider contextProvider;

  private final Provider prefsProvider;

  private final Provider iconProvider;

  /**
   * The constructor, create and newInstance all list the dependencies in one fixed order, and get
   * relies on field names rather than position. Adding a dependency means changing all four in
   * step.
   */
  private BacViewModel_Factory(Provider drinkRepositoryProvider,
      Provider loggedDayRepositoryProvider, Provider bacEffectRepositoryProvider,
      Provider bacUseCaseProvider, Provider presetRepositoryProvider,
      Provider contextTagRepositoryProvider, Provider drinkDatabaseServiceProvider,
      Provider achievementCheckServiceProvider, Provider contextProvider, Provider prefsProvider,
      Provider iconProvider) {
    this.drinkRepositoryProvider = drinkRepositoryProvider;
    this.loggedDayRepositoryProvider = loggedDayRepositoryProvider;
    this.bacEffectRepositoryProvider = bacEffectRepositoryProvider;
    this.bacUseCaseProvider = bacUseCaseProvider;
    this.presetRepositoryProvider = presetRepositoryProvider;
    this.contextTagRepositoryProvider = contextTagRepositoryProvider;
    this.drinkDatabaseServiceProvider = drinkDatabaseServiceProvider;
    this.achievementCheckServiceProvider = achievementCheckServiceProvider;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.iconProvider = iconProvider;
  }

  @Override
  public BacViewModel get() {
    // Providers are queried left to right, from drinkRepositoryProvider to iconProvider, on every
    // call. If one throws or yields a value that fails its cast, the later providers are never
    // asked and no view model is built. For example, a prefs provider wrongly passed in the
    // contextProvider slot would still compile, but its result would be cast to Context here and
    // throw ClassCastException unless it happens to be one.
    return newInstance((DrinkRepository) drinkRepositoryProvider.get(), (LoggedDayRepository) loggedDayRepositoryProvider.get(), (BacEffectRepository) bacEffectRepositoryProvider.get(), (BacUseCase) bacUseCaseProvider.get(), (PresetRepository) presetRepositoryProvider.get(), (ContextTagRepository) contextTagRepositoryProvider.get(), (DrinkDatabaseService) drinkDatabaseServiceProvider.get(), (AchievementCheckService) achievementCheckServiceProvider.get(), (Context) contextProvider.get(), (AppPreferences) prefsProvider.get(), (DrinkIconProvider) iconProvider.get());
  }

  /**
   * Positional arguments of one raw type mean a mix-up between, say, the preset and context-tag
   * providers is caught only at the first get call, not at compile time.
   */
  public static BacViewModel_Factory create(Provider drinkRepositoryProvider,
      Provider loggedDayRepositoryProvider, Provider bacEffectRepositoryProvider,
      Provider bacUseCaseProvider, Provider presetRepositoryProvider,
      Provider contextTagRepositoryProvider, Provider drinkDatabaseServiceProvider,
      Provider achievementCheckServiceProvider, Provider contextProvider, Provider prefsProvider,
      Provider iconProvider) {
    return new BacViewModel_Factory(drinkRepositoryProvider, loggedDayRepositoryProvider, bacEffectRepositoryProvider, bacUseCaseProvider, presetRepositoryProvider, contextTagRepositoryProvider, drinkDatabaseServiceProvider, achievementCheckServiceProvider, contextProvider, prefsProvider, iconProvider);
  }

  /**
   * Usable without providers. The icon parameter receives the DrinkIconProvider and is passed
   * last, as the constructor expects.
   */
  public static BacViewModel newInstance(DrinkRepository drinkRepository,
      LoggedDayRepository loggedDayRepository, BacEffectRepository bacEffectRepository,
      BacUseCase bacUseCase, PresetRepository presetRepository,
      ContextTagRepository contextTagRepository, DrinkDatabaseService drinkDatabaseService,
      AchievementCheckService achievementCheckService, Context context, AppPreferences prefs,
      DrinkIconProvider icon) {
    return new BacViewModel(drinkRepository, loggedDayRepository, bacEffectRepository, bacUseCase, presetRepository, contextTagRepository, drinkDatabaseService, achievementCheckService, context, prefs, icon);
  }
}
