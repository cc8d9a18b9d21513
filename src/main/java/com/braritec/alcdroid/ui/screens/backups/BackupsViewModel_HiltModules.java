/*
 * Groups two nested modules for BackupsViewModel: BindsModule declares it as a BaseViewModel, and
 * KeyModule's provide always returns true.
 */
package com.braritec.alcdroid.ui.screens.backups;

import unnamed.BaseViewModel;

public final class BackupsViewModel_HiltModules {
  private BackupsViewModel_HiltModules() {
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

    // Abstract and unimplemented here; it maps a BackupsViewModel to the BaseViewModel type.
    public abstract BaseViewModel binds(BackupsViewModel vm);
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
