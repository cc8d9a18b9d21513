/*
 * Ties a string key naming ContextTagsViewModel to that class through a static field of its type.
 */
package com.braritec.alcdroid.ui.screens.drink;

public final class ContextTagsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ContextTagsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.drink.ContextTagsViewModel";
}
