/*
 * Builds BacEffectsViewModel objects from a BacEffectRepository provider and an AppPreferences
 * provider. create stores both, and get resolves them in repository-then-preferences order and
 * passes them to newInstance, which runs the constructor.
 */
package com.braritec.alcdroid.ui.screens.bac;

import com.braritec.alcdroid.data.repository.BacEffectRepository;
import com.braritec.alcdroid.data.settings.AppPreferences;

import unnamed.Provider;

public final class BacEffectsViewModel_Factory implements Provider {
  private final Provider repoProvider;

  private final Provider prefsProvider;

  private BacEffectsViewModel_Factory(Provider repoProvider, Provider prefsProvider) {
    this.repoProvider = repoProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public BacEffectsViewModel get() {
    // Each call asks both providers afresh, and a provider yielding the wrong type fails here with
    // ClassCastException.
    return newInstance((BacEffectRepository) repoProvider.get(), (AppPreferences) prefsProvider.get());
  }

  public static BacEffectsViewModel_Factory create(Provider repoProvider,
      Provider prefsProvider) {
    return new BacEffectsViewModel_Factory(repoProvider, prefsProvider);
  }

  public static BacEffectsViewModel newInstance(BacEffectRepository repo, AppPreferences prefs) {
    return new BacEffectsViewModel(repo, prefs);
  }
}
