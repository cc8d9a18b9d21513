/*
 * Builds SettingsViewModel instances from seven providers: preferences, drink, logged-day and
 * preset repositories, AdsManager, PurchaseRepository and an Android Context. create() stores the
 * providers in a new factory. Each get() resolves all seven and hands them to newInstance, which
 * calls the constructor with the same argument order. The order differs from
 * EditPresetViewModel's, so each factory's order must be kept in step with its own constructor.
 */
package com.braritec.alcdroid.ui.screens.settings;

import android.content.Context;

import com.braritec.alcdroid.data.ads.AdsManager;
import com.braritec.alcdroid.data.repository.DrinkRepository;
import com.braritec.alcdroid.data.repository.LoggedDayRepository;
import com.braritec.alcdroid.data.repository.PresetRepository;
import com.braritec.alcdroid.data.settings.AppPreferences;
import com.braritec.alcdroid.monetization.PurchaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Each provider field is final and set once in the constructor, so a factory always draws from
   * the sources given to create().
   */
  private final Provider<AppPreferences> prefsProvider;

  private final Provider<DrinkRepository> drinkRepositoryProvider;

  private final Provider<LoggedDayRepository> loggedDayRepositoryProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<PurchaseRepository> purchaseRepositoryProvider;

  private final Provider<PresetRepository> presetRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private, so create() is the only way to obtain a factory.
   */
  private SettingsViewModel_Factory(Provider<AppPreferences> prefsProvider,
      Provider<DrinkRepository> drinkRepositoryProvider,
      Provider<LoggedDayRepository> loggedDayRepositoryProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<PresetRepository> presetRepositoryProvider, Provider<Context> contextProvider) {
    this.prefsProvider = prefsProvider;
    this.drinkRepositoryProvider = drinkRepositoryProvider;
    this.loggedDayRepositoryProvider = loggedDayRepositoryProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.presetRepositoryProvider = presetRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Providers are read left to right on every call, so if one throws, those after it are skipped
    // and no ViewModel is created.
    return newInstance(prefsProvider.get(), drinkRepositoryProvider.get(), loggedDayRepositoryProvider.get(), adsManagerProvider.get(), purchaseRepositoryProvider.get(), presetRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * Providers are stored without any null check, so a missing one only shows up when get()
   * dereferences it.
   */
  public static SettingsViewModel_Factory create(Provider<AppPreferences> prefsProvider,
      Provider<DrinkRepository> drinkRepositoryProvider,
      Provider<LoggedDayRepository> loggedDayRepositoryProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<PurchaseRepository> purchaseRepositoryProvider,
      Provider<PresetRepository> presetRepositoryProvider, Provider<Context> contextProvider) {
    return new SettingsViewModel_Factory(prefsProvider, drinkRepositoryProvider, loggedDayRepositoryProvider, adsManagerProvider, purchaseRepositoryProvider, presetRepositoryProvider, contextProvider);
  }

  /**
   * Takes ready-made values, letting callers that already hold all seven dependencies skip the
   * providers. The parameter order matches the constructor exactly.
   */
  public static SettingsViewModel newInstance(AppPreferences prefs, DrinkRepository drinkRepository,
      LoggedDayRepository loggedDayRepository, AdsManager adsManager,
      PurchaseRepository purchaseRepository, PresetRepository presetRepository, Context context) {
    return new SettingsViewModel(prefs, drinkRepository, loggedDayRepository, adsManager, purchaseRepository, presetRepository, context);
  }
}
