/*
 * Holds two nested modules for ChallengesViewModel. The outer class and both nested classes have
 * private constructors, and KeyModule.provide returns a constant true.
 */
package com.braritec.alcdroid.ui.screens.goals;

import unnamed.g65;

public final class ChallengesViewModel_HiltModules {
  private ChallengesViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract g65 binds(ChallengesViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
