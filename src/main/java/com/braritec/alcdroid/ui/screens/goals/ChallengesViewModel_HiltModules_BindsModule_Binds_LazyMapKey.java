/*
 * Ties a string key naming ChallengesViewModel to that class through a static field of its type.
 */
package com.braritec.alcdroid.ui.screens.goals;

public final class ChallengesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ChallengesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.goals.ChallengesViewModel";
}
