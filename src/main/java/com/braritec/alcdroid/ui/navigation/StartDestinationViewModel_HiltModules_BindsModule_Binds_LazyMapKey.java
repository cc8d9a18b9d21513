/*
 * Holds StartDestinationViewModel's package-qualified name as a literal, which must be edited by
 * hand if the class moves.
 */
package com.braritec.alcdroid.ui.navigation;

public final class StartDestinationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static StartDestinationViewModel keepFieldType;
  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.navigation.StartDestinationViewModel";
}
