/*
 * Ties a string key naming AddDrinkViewModel to that class through a static field of its type.
 */
package com.braritec.alcdroid.ui.screens.drink;

public final class AddDrinkViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AddDrinkViewModel keepFieldType;

  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.drink.AddDrinkViewModel";
}
