/*
 * Pairs a StatsViewModel-typed static field with that class's fully qualified name as a string
 * key.
 */
package com.braritec.alcdroid.ui.screens.stats;

public final class StatsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static StatsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.stats.StatsViewModel";
}
