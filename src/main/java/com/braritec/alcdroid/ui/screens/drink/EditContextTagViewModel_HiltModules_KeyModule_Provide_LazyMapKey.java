/*
 * Ties a string key naming EditContextTagViewModel to that class through a static field of its
 * type.
 */
package com.braritec.alcdroid.ui.screens.drink;

public final class EditContextTagViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static EditContextTagViewModel keepFieldType;

  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.drink.EditContextTagViewModel";
}
