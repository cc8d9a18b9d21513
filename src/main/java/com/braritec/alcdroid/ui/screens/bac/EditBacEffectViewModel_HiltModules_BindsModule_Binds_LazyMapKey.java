/*
 * Keeps EditBacEffectViewModel's package-qualified name as a literal, which must be updated by
 * hand if the class moves.
 */
package com.braritec.alcdroid.ui.screens.bac;

public final class EditBacEffectViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EditBacEffectViewModel keepFieldType;
  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.bac.EditBacEffectViewModel";
}
