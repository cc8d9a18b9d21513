/*
 * Supplies the constant true from EditContextTagViewModel_HiltModules.KeyModule through one shared
 * instance.
 */
package com.braritec.alcdroid.ui.screens.drink;

import unnamed.un3;

public final class EditContextTagViewModel_HiltModules_KeyModule_ProvideFactory implements un3 {
  @Override
  public Boolean get() {
    // Boxes the primitive value from provide into a Boolean.
    return provide();
  }

  public static EditContextTagViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // INSTANCE lives in the nested InstanceHolder, so it is built when create first reaches it,
    // and every later call returns that same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditContextTagViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final EditContextTagViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditContextTagViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
