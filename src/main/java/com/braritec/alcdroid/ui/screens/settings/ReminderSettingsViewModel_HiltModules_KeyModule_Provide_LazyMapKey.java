/*
 * Keeps ReminderSettingsViewModel's class-name string for KeyModule's provide entry, alongside a
 * static field typed to that class.
 */
package com.braritec.alcdroid.ui.screens.settings;

public final class ReminderSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.settings.ReminderSettingsViewModel";

  static ReminderSettingsViewModel keepFieldType;
}
