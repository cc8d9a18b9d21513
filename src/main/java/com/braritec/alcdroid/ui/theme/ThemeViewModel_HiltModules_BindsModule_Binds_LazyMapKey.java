/*
 * Pairs a ThemeViewModel-typed static field with that class's fully qualified name as a key.
 */
package com.braritec.alcdroid.ui.theme;

public final class ThemeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ThemeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.theme.ThemeViewModel";
}
