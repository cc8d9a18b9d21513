/*
 * Builds CocktailsViewModel objects as an InstanceProvider: create stores a Context provider and
 * an AppPreferences provider, and each get reads both, casts them and passes them to newInstance,
 * which calls the constructor.
 */
package com.braritec.alcdroid.ui.screens.cocktails;

import android.content.Context;

import com.braritec.alcdroid.data.settings.AppPreferences;

import unnamed.InstanceProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CocktailsViewModel_Factory implements InstanceProvider {
  private final InstanceProvider contextProvider;

  private final InstanceProvider prefsProvider;

  private CocktailsViewModel_Factory(InstanceProvider contextProvider,
      InstanceProvider prefsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public CocktailsViewModel get() {
    // Every call makes a new CocktailsViewModel; a provider returning the wrong type throws
    // ClassCastException here.
    return newInstance((Context) contextProvider.get(), (AppPreferences) prefsProvider.get());
  }

  public static CocktailsViewModel_Factory create(InstanceProvider contextProvider,
      InstanceProvider prefsProvider) {
    return new CocktailsViewModel_Factory(contextProvider, prefsProvider);
  }

  // Also callable directly when both dependencies are already available.
  public static CocktailsViewModel newInstance(Context context,
      AppPreferences prefs) {
    return new CocktailsViewModel(context, prefs);
  }
}
