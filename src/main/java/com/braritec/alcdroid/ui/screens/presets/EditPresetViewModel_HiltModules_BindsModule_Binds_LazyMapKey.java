/*
 * Records EditPresetViewModel's fully qualified class name as a string, beside a static field of
 * that type.
 */
package com.braritec.alcdroid.ui.screens.presets;

public final class EditPresetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.presets.EditPresetViewModel";

  static EditPresetViewModel keepFieldType;
}
