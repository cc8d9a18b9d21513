/*
 * Holds an abstract binds method that maps EditBacEffectViewModel to a ViewModelBinding, and a
 * KeyModule whose provide method returns true. Each constructor is private.
 */
package com.braritec.alcdroid.ui.screens.bac;

import unnamed.ViewModelBinding;

public final class EditBacEffectViewModel_HiltModules {
  private EditBacEffectViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    abstract public ViewModelBinding binds(EditBacEffectViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
