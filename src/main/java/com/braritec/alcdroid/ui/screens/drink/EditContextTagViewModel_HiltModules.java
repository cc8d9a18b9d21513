/*
 * Holds two nested modules for EditContextTagViewModel. The outer class and both nested classes
 * have private constructors, and KeyModule.provide returns a constant true.
 */
package com.braritec.alcdroid.ui.screens.drink;

import unnamed.g65;

public final class EditContextTagViewModel_HiltModules {
  private EditContextTagViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract g65 binds(EditContextTagViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
