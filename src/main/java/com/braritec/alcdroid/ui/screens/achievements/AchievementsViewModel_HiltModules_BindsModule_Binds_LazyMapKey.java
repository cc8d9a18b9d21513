/*
 * Keeps the package-qualified name of AchievementsViewModel as a literal, so a class rename or
 * move needs a matching edit here.
 */
package com.braritec.alcdroid.ui.screens.achievements;

public final class AchievementsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AchievementsViewModel keepFieldType;
  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.achievements.AchievementsViewModel";
}
