/*
 * Wraps BacEffectsViewModel's KeyModule.provide in a Provider. create returns one shared instance
 * held by a nested class, and get boxes the true result into a Boolean.
 */
package com.braritec.alcdroid.ui.screens.bac;

import unnamed.Provider;

public final class BacEffectsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BacEffectsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BacEffectsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first read of INSTANCE, so the shared factory is
   * created lazily and only once per class loader.
   */
  public static final class InstanceHolder {
    static final BacEffectsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BacEffectsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
