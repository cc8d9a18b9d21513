/*
 * Builds OnboardingViewModel instances for Dagger from three providers: preferences, a backup
 * manager and an Android Context. get() reads each provider and passes the values to newInstance,
 * which calls the constructor with them in that same order.
 */
package com.braritec.alcdroid.ui.screens.onboarding;

import android.content.Context;

import com.braritec.alcdroid.data.backup.BackupManager;
import com.braritec.alcdroid.data.settings.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<AppPreferences> prefsProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<Context> contextProvider;

  private OnboardingViewModel_Factory(Provider<AppPreferences> prefsProvider,
      Provider<BackupManager> backupManagerProvider, Provider<Context> contextProvider) {
    this.prefsProvider = prefsProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Every call queries all three providers again, so whether two ViewModels share a dependency
    // depends only on how those providers are scoped.
    return newInstance(prefsProvider.get(), backupManagerProvider.get(), contextProvider.get());
  }

  public static OnboardingViewModel_Factory create(Provider<AppPreferences> prefsProvider,
      Provider<BackupManager> backupManagerProvider, Provider<Context> contextProvider) {
    // The constructor is private, so create() is the only way to obtain this factory.
    return new OnboardingViewModel_Factory(prefsProvider, backupManagerProvider, contextProvider);
  }

  public static OnboardingViewModel newInstance(AppPreferences prefs, BackupManager backupManager,
      Context context) {
    return new OnboardingViewModel(prefs, backupManager, context);
  }
}
