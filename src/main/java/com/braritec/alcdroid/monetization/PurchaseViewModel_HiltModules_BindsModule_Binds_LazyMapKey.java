/*
 * Holds the package-qualified name of PurchaseViewModel as a literal, so renaming or moving that
 * class leaves this string stale.
 */
package com.braritec.alcdroid.monetization;

public final class PurchaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PurchaseViewModel keepFieldType;
  public static String lazyClassKeyName = "com.braritec.alcdroid.monetization.PurchaseViewModel";
}
