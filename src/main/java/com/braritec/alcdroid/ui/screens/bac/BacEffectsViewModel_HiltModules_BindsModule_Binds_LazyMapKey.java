/*
 * Spells out BacEffectsViewModel's package-qualified name as a literal, which must change by hand
 * if the class moves.
 */
package com.braritec.alcdroid.ui.screens.bac;

public final class BacEffectsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BacEffectsViewModel keepFieldType;
  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.bac.BacEffectsViewModel";
}
