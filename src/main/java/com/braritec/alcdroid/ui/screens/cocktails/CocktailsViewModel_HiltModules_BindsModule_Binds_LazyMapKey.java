/*
 * Holds the fully qualified CocktailsViewModel class name as a string, plus an unassigned static
 * field of that type.
 */
package com.braritec.alcdroid.ui.screens.cocktails;

public final class CocktailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.cocktails.CocktailsViewModel";

  @SuppressWarnings("unused")
  static CocktailsViewModel keepFieldType;
}
