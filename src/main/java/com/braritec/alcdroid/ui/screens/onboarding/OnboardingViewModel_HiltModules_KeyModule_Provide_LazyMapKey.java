/*
 * Keeps the same OnboardingViewModel class-name string for KeyModule's provide entry, with a
 * static field of that class type.
 */
package com.braritec.alcdroid.ui.screens.onboarding;

public final class OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.onboarding.OnboardingViewModel";

  static OnboardingViewModel keepFieldType;
}
