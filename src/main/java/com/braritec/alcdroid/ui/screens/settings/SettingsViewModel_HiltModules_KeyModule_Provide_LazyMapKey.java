/*
 * Keeps SettingsViewModel's class-name string for KeyModule's provide entry, with a static field
 * typed to it.
 */
package com.braritec.alcdroid.ui.screens.settings;

public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.settings.SettingsViewModel";

  static SettingsViewModel keepFieldType;
}
