/*
 * Holds a ThemeViewModel-typed static field and a key string that names that class in full.
 */
package com.braritec.alcdroid.ui.theme;

public final class ThemeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ThemeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.theme.ThemeViewModel";
}
