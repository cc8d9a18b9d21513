/*
 * Supplies an AdsManager by taking a Context and an AppPreferences from two suppliers and passing
 * them to AdsModule.INSTANCE.provideAdsManager. The result goes through
 * Preconditions.checkNotNullFromProvides before it is returned.
 */
package com.braritec.alcdroid.di;

import android.content.Context;

import com.braritec.alcdroid.data.ads.AdsManager;
import com.braritec.alcdroid.data.settings.AppPreferences;

import unnamed.Preconditions;
import unnamed.Provider;

public final class AdsModule_ProvideAdsManagerFactory implements Provider<AdsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> prefsProvider;

  private AdsModule_ProvideAdsManagerFactory(Provider<Context> contextProvider,
      Provider<AppPreferences> prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AdsManager get() {
    // Both suppliers are queried on every call, Context first since Java evaluates arguments left
    // to right, and nothing is cached between calls.
    return provideAdsManager(contextProvider.get(), prefsProvider.get());
  }

  public static AdsModule_ProvideAdsManagerFactory create(Provider<Context> contextProvider,
      Provider<AppPreferences> prefsProvider) {
    return new AdsModule_ProvideAdsManagerFactory(contextProvider, prefsProvider);
  }

  public static AdsManager provideAdsManager(Context context, AppPreferences prefs) {
    AdsManager manager = AdsModule.INSTANCE.provideAdsManager(context, prefs);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
