/*
 * Exposes BackupsViewModel_HiltModules.KeyModule.provide, which always returns true, through an
 * InstanceProvider whose get boxes that value; create hands out one shared instance.
 */
package com.braritec.alcdroid.ui.screens.backups;

import unnamed.InstanceProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackupsViewModel_HiltModules_KeyModule_ProvideFactory implements InstanceProvider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BackupsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same object on every call, created when InstanceHolder first initialises.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BackupsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final BackupsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BackupsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
