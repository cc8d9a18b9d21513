/*
 * Creates PurchaseRepository instances from a Context provider and an AppPreferences provider.
 * create captures both providers. get resolves them and passes them to newInstance, which calls
 * the constructor with the context first and the preferences second.
 */
package com.braritec.alcdroid.monetization;

import android.content.Context;

import com.braritec.alcdroid.data.settings.AppPreferences;

import unnamed.Provider;

public final class PurchaseRepository_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider prefsProvider;

  private PurchaseRepository_Factory(Provider contextProvider, Provider prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PurchaseRepository get() {
    // Both providers are asked again on each call, and nothing is cached here, so any sharing of
    // instances depends on the providers.
    return newInstance((Context) contextProvider.get(), (AppPreferences) prefsProvider.get());
  }

  public static PurchaseRepository_Factory create(Provider contextProvider,
      Provider prefsProvider) {
    return new PurchaseRepository_Factory(contextProvider, prefsProvider);
  }

  public static PurchaseRepository newInstance(Context context, AppPreferences prefs) {
    return new PurchaseRepository(context, prefs);
  }
}
