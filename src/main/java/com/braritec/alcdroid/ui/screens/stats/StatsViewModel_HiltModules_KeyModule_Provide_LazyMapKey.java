/*
 * Holds a StatsViewModel-typed static field and a key string that names that class in full.
 */
package com.braritec.alcdroid.ui.screens.stats;

public final class StatsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static StatsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.stats.StatsViewModel";
}
