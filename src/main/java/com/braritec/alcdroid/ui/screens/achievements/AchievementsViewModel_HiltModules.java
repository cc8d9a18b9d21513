/*
 * Declares an abstract binds method, which maps AchievementsViewModel to a ViewModelBinding, and a
 * KeyModule whose provide method returns true. Private constructors prevent instances.
 */
package com.braritec.alcdroid.ui.screens.achievements;

import unnamed.ViewModelBinding;

public final class AchievementsViewModel_HiltModules {
  private AchievementsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    abstract public ViewModelBinding binds(AchievementsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
