/*
 * Creates EditBacEffectViewModel objects from a BacEffectRepository provider and an AppPreferences
 * provider. create stores the two providers. Each get call resolves them, repository first, and
 * passes them through newInstance to the constructor.
 */
package com.braritec.alcdroid.ui.screens.bac;

import com.braritec.alcdroid.data.repository.BacEffectRepository;
import com.braritec.alcdroid.data.settings.AppPreferences;

import unnamed.Provider;

public final class EditBacEffectViewModel_Factory implements Provider {
  private final Provider repoProvider;

  private final Provider prefsProvider;

  private EditBacEffectViewModel_Factory(Provider repoProvider, Provider prefsProvider) {
    this.repoProvider = repoProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public EditBacEffectViewModel get() {
    // Nothing is cached, so every call yields a new view model built from whatever the providers
    // return now. A provider yielding another type fails at its cast with ClassCastException.
    return newInstance((BacEffectRepository) repoProvider.get(), (AppPreferences) prefsProvider.get());
  }

  public static EditBacEffectViewModel_Factory create(Provider repoProvider,
      Provider prefsProvider) {
    return new EditBacEffectViewModel_Factory(repoProvider, prefsProvider);
  }

  /**
   * Lets callers that already hold the repository and preferences build the view model without
   * providers.
   */
  public static EditBacEffectViewModel newInstance(BacEffectRepository repo, AppPreferences prefs) {
    return new EditBacEffectViewModel(repo, prefs);
  }
}
