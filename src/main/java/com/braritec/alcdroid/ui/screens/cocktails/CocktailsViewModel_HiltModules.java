/*
 * Groups two nested modules for CocktailsViewModel: BindsModule declares it as a BaseViewModel,
 * and KeyModule's provide always returns true.
 */
package com.braritec.alcdroid.ui.screens.cocktails;

import unnamed.BaseViewModel;

public final class CocktailsViewModel_HiltModules {
  private CocktailsViewModel_HiltModules() {
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava"
  })
  public static abstract class BindsModule {
    private BindsModule() {
    }

    // Abstract and unimplemented here; it maps a CocktailsViewModel to BaseViewModel.
    public abstract BaseViewModel binds(CocktailsViewModel vm);
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
