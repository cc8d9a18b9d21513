/*
 * Holds two nested classes for StatsViewModel that cannot be instantiated: BindsModule declares
 * binds from a StatsViewModel to a ViewModelEntry, and KeyModule.provide always returns true.
 */
package com.braritec.alcdroid.ui.screens.stats;

import unnamed.ViewModelEntry;

public final class StatsViewModel_HiltModules {
  private StatsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModelEntry binds(StatsViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
