/*
 * Stores PurchaseViewModel's package-qualified name as a plain literal, which a rename or move of
 * the class does not update.
 */
package com.braritec.alcdroid.monetization;

public final class PurchaseViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PurchaseViewModel keepFieldType;
  public static String lazyClassKeyName = "com.braritec.alcdroid.monetization.PurchaseViewModel";
}
