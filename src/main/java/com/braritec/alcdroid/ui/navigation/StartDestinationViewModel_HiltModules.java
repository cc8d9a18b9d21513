/*
 * Pairs an abstract binds method, which maps StartDestinationViewModel to a ViewModelBinding, with
 * a KeyModule whose provide method returns true. Private constructors block outside instantiation.
 */
package com.braritec.alcdroid.ui.navigation;

import unnamed.ViewModelBinding;

public final class StartDestinationViewModel_HiltModules {
  private StartDestinationViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    abstract public ViewModelBinding binds(StartDestinationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
