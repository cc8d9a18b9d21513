/*
 * Exposes CocktailsViewModel_HiltModules.KeyModule.provide, which always returns true, through an
 * InstanceProvider whose get boxes that value; create hands out a single shared instance.
 */
package com.braritec.alcdroid.ui.screens.cocktails;

import unnamed.InstanceProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CocktailsViewModel_HiltModules_KeyModule_ProvideFactory implements InstanceProvider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CocktailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same object every time, built on first initialisation of InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CocktailsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final CocktailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CocktailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
