/*
 * Holds two nested classes for ThemeViewModel that cannot be instantiated: BindsModule declares
 * binds from a ThemeViewModel to a ViewModelEntry, and KeyModule.provide always returns true.
 */
package com.braritec.alcdroid.ui.theme;

import unnamed.ViewModelEntry;

public final class ThemeViewModel_HiltModules {
  private ThemeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModelEntry binds(ThemeViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
