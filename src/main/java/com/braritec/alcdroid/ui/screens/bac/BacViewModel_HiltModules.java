/*
 * Declares an abstract binds method, which maps BacViewModel to a ViewModelBinding, and a
 * KeyModule whose provide method returns true. Private constructors keep them from being
 * instantiated.
 */
package com.braritec.alcdroid.ui.screens.bac;

import unnamed.ViewModelBinding;

public final class BacViewModel_HiltModules {
  private BacViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    abstract public ViewModelBinding binds(BacViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
