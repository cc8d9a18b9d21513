/*
 * Holds an abstract binds method that maps BacEffectsViewModel to a ViewModelBinding, and a
 * KeyModule whose provide method returns true. Each constructor is private.
 */
package com.braritec.alcdroid.ui.screens.bac;

import unnamed.ViewModelBinding;

public final class BacEffectsViewModel_HiltModules {
  private BacEffectsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    abstract public ViewModelBinding binds(BacEffectsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
