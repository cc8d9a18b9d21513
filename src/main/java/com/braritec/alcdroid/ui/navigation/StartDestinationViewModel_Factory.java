/*
 * Supplies StartDestinationViewModel instances that depend only on AppPreferences. create wraps an
 * AppPreferences provider in a new factory, and get resolves that provider and forwards the result
 * through newInstance to the constructor.
 */
package com.braritec.alcdroid.ui.navigation;

import com.braritec.alcdroid.data.settings.AppPreferences;

import unnamed.Provider;

public final class StartDestinationViewModel_Factory implements Provider {
  private final Provider prefsProvider;

  private StartDestinationViewModel_Factory(Provider prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public StartDestinationViewModel get() {
    // The provider is queried on every call, so two get calls produce two separate view models.
    return newInstance((AppPreferences) prefsProvider.get());
  }

  public static StartDestinationViewModel_Factory create(Provider prefsProvider) {
    return new StartDestinationViewModel_Factory(prefsProvider);
  }

  public static StartDestinationViewModel newInstance(AppPreferences prefs) {
    return new StartDestinationViewModel(prefs);
  }
}
