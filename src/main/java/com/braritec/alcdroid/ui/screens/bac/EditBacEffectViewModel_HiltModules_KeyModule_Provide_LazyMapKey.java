/*
 * Holds the fully qualified EditBacEffectViewModel class name as a string, plus an unassigned
 * static field of that type.
 */
package com.braritec.alcdroid.ui.screens.bac;

public final class EditBacEffectViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.bac.EditBacEffectViewModel";

  @SuppressWarnings("unused")
  static EditBacEffectViewModel keepFieldType;
}
