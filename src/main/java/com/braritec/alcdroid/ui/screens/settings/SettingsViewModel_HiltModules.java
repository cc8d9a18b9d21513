/*
 * Pairs two holders for SettingsViewModel: BindsModule declares it as a ViewModel, and KeyModule's
 * provide() always returns true.
 */
package com.braritec.alcdroid.ui.screens.settings;

import androidx.lifecycle.ViewModel;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SettingsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
