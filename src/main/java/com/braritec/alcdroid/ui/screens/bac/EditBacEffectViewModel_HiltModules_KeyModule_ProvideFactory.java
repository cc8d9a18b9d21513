/*
 * Supplies, as an InstanceProvider, the boolean from
 * EditBacEffectViewModel_HiltModules.KeyModule.provide, boxed by get; create always returns one
 * shared instance.
 */
package com.braritec.alcdroid.ui.screens.bac;

import unnamed.InstanceProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditBacEffectViewModel_HiltModules_KeyModule_ProvideFactory implements InstanceProvider {
  @Override
  public Boolean get() {
    // The primitive from provide is autoboxed to Boolean here.
    return provide();
  }

  public static EditBacEffectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The same object is returned on every call; it is built when InstanceHolder is first
    // initialised.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditBacEffectViewModel_HiltModules.KeyModule.provide();
  }

  // Nested holder so the single instance is created only once, on the first create call.
  public static final class InstanceHolder {
    static final EditBacEffectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditBacEffectViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
