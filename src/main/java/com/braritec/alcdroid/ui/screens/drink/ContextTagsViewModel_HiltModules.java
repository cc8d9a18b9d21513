/*
 * Holds two nested modules for ContextTagsViewModel. The outer class and both nested classes have
 * private constructors, and KeyModule.provide returns a constant true.
 */
package com.braritec.alcdroid.ui.screens.drink;

import unnamed.g65;

public final class ContextTagsViewModel_HiltModules {
  private ContextTagsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract g65 binds(ContextTagsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
