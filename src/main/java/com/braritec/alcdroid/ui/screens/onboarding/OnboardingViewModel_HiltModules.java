/*
 * Pairs two holders for OnboardingViewModel: BindsModule declares that it can be supplied as a
 * ViewModel, and KeyModule's provide() always returns true.
 */
package com.braritec.alcdroid.ui.screens.onboarding;

import androidx.lifecycle.ViewModel;

public final class OnboardingViewModel_HiltModules {
  private OnboardingViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OnboardingViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
