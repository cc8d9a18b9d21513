/*
 * Pairs two holders for PresetsViewModel: BindsModule declares it as a ViewModel, and KeyModule's
 * provide() always returns true.
 */
package com.braritec.alcdroid.ui.screens.presets;

import androidx.lifecycle.ViewModel;

public final class PresetsViewModel_HiltModules {
  private PresetsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PresetsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
