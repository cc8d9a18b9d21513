/*
 * Exposes BacViewModel's KeyModule.provide through the Provider interface. create returns one
 * shared instance, and get boxes the true result into a Boolean.
 */
package com.braritec.alcdroid.ui.screens.bac;

import unnamed.Provider;

public final class BacViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BacViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BacViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when this nested class is first initialized, which happens on the first
   * create call, and is reused afterwards.
   */
  public static final class InstanceHolder {
    static final BacViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BacViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
