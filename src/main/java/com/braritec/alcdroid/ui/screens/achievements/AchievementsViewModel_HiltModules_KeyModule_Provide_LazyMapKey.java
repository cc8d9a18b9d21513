/*
 * Stores the package-qualified name of AchievementsViewModel as a literal, which refactoring tools
 * that rename the class will not update.
 */
package com.braritec.alcdroid.ui.screens.achievements;

public final class AchievementsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AchievementsViewModel keepFieldType;
  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.achievements.AchievementsViewModel";
}
