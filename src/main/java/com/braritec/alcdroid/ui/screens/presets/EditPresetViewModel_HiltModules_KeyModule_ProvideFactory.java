/*
 * Wraps EditPresetViewModel's KeyModule value as a Factory<Boolean>. create() hands out one shared
 * instance from InstanceHolder, and get() boxes the true from KeyModule.provide().
 */
package com.braritec.alcdroid.ui.screens.presets;

import dagger.internal.Factory;

public final class EditPresetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditPresetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditPresetViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialized, which happens on the first create() call, so
     * the instance exists only once it is needed.
     */
    static final EditPresetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditPresetViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
