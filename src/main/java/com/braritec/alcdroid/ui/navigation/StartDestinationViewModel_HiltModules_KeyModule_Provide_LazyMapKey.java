/*
 * Records StartDestinationViewModel's package-qualified name as a literal string, which a rename
 * or package move does not update.
 */
package com.braritec.alcdroid.ui.navigation;

public final class StartDestinationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static StartDestinationViewModel keepFieldType;
  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.navigation.StartDestinationViewModel";
}
