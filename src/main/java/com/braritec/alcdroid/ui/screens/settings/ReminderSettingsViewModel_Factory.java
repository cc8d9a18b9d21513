/*
 * Builds ReminderSettingsViewModel instances from providers for ReminderRepository, preferences
 * and an Android Context. create() stores the three providers. get() reads them and forwards the
 * values through newInstance to the constructor in that order, and newInstance can also be called
 * directly with ready values.
 */
package com.braritec.alcdroid.ui.screens.settings;

import android.content.Context;

import com.braritec.alcdroid.data.repository.ReminderRepository;
import com.braritec.alcdroid.data.settings.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReminderSettingsViewModel_Factory implements Factory<ReminderSettingsViewModel> {
  private final Provider<ReminderRepository> reminderRepositoryProvider;

  private final Provider<AppPreferences> prefsProvider;

  private final Provider<Context> contextProvider;

  /**
   * Private, so create() is the only entry point for obtaining this factory.
   */
  private ReminderSettingsViewModel_Factory(
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<AppPreferences> prefsProvider, Provider<Context> contextProvider) {
    this.reminderRepositoryProvider = reminderRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReminderSettingsViewModel get() {
    // All three providers are queried again on each call, left to right, so an exception from one
    // prevents the later ones from running.
    return newInstance(reminderRepositoryProvider.get(), prefsProvider.get(), contextProvider.get());
  }

  public static ReminderSettingsViewModel_Factory create(
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<AppPreferences> prefsProvider, Provider<Context> contextProvider) {
    return new ReminderSettingsViewModel_Factory(reminderRepositoryProvider, prefsProvider, contextProvider);
  }

  public static ReminderSettingsViewModel newInstance(ReminderRepository reminderRepository,
      AppPreferences prefs, Context context) {
    return new ReminderSettingsViewModel(reminderRepository, prefs, context);
  }
}
