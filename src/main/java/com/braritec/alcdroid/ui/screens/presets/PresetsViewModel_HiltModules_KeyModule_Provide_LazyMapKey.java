/*
 * Keeps PresetsViewModel's class-name string for KeyModule's provide entry, with a static field
 * typed to it.
 */
package com.braritec.alcdroid.ui.screens.presets;

public final class PresetsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.presets.PresetsViewModel";

  static PresetsViewModel keepFieldType;
}
