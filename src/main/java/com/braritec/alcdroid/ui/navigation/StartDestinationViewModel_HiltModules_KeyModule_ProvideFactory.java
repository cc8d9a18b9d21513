/*
 * Exposes KeyModule.provide for StartDestinationViewModel through the Provider interface. create
 * hands out one shared instance, and get boxes the true result into a Boolean.
 */
package com.braritec.alcdroid.ui.navigation;

import unnamed.Provider;

public final class StartDestinationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StartDestinationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StartDestinationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder only when create first reads INSTANCE, so the single instance
   * is built lazily and exactly once.
   */
  public static final class InstanceHolder {
    static final StartDestinationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartDestinationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
