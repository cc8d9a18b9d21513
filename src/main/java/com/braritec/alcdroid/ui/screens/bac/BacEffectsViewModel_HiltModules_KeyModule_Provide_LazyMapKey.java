/*
 * Keeps BacEffectsViewModel's package-qualified name as a literal string, which is not updated
 * when the class is renamed.
 */
package com.braritec.alcdroid.ui.screens.bac;

public final class BacEffectsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BacEffectsViewModel keepFieldType;
  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.bac.BacEffectsViewModel";
}
