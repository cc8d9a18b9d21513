/*
 * Builds AppPreferences from a Context supplier: create stores the supplier, and each get call
 * asks it for a Context and hands that to newInstance, which constructs a new AppPreferences every
 * time.
 */
package com.braritec.alcdroid.data.settings;

import android.content.Context;

import unnamed.Provider;

public final class AppPreferences_Factory implements Provider<AppPreferences> {
  private final Provider<Context> contextProvider;

  private AppPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static AppPreferences_Factory create(Provider<Context> contextProvider) {
    return new AppPreferences_Factory(contextProvider);
  }

  public static AppPreferences newInstance(Context context) {
    return new AppPreferences(context);
  }
}
