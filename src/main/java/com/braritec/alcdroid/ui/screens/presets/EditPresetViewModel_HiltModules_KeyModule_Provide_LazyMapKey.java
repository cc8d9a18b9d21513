/*
 * Keeps EditPresetViewModel's class-name string for KeyModule's provide entry, with a static field
 * typed to that class.
 */
package com.braritec.alcdroid.ui.screens.presets;

public final class EditPresetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.presets.EditPresetViewModel";

  static EditPresetViewModel keepFieldType;
}
