/*
 * Holds the fully qualified BackupsViewModel class name as a string, plus an unassigned static
 * field of that type.
 */
package com.braritec.alcdroid.ui.screens.backups;

public final class BackupsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.braritec.alcdroid.ui.screens.backups.BackupsViewModel";

  @SuppressWarnings("unused")
  static BackupsViewModel keepFieldType;
}
