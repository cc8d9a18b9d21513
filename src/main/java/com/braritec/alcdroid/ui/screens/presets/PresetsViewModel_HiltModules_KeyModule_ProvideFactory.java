/*
 * Wraps PresetsViewModel's KeyModule value as a Factory<Boolean>. create() returns one shared
 * instance, and get() boxes the true from KeyModule.provide().
 */
package com.braritec.alcdroid.ui.screens.presets;

import dagger.internal.Factory;

public final class PresetsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PresetsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PresetsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder first initializes, on the first create() call, and then reused by
     * every later call.
     */
    static final PresetsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PresetsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
