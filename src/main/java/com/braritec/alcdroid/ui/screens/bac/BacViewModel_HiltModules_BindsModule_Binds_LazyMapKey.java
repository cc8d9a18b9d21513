/*
 * Records BacViewModel's package-qualified name as a literal, so a rename or move needs a manual
 * edit.
 */
package com.braritec.alcdroid.ui.screens.bac;

public final class BacViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BacViewModel keepFieldType;
  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.bac.BacViewModel";
}
