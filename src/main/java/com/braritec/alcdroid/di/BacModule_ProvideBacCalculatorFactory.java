/*
 * Supplies a BacCalculator from BacModule.INSTANCE, needing no inputs, and passes it through
 * Preconditions.checkNotNullFromProvides before returning it.
 */
package com.braritec.alcdroid.di;

import com.braritec.alcdroid.domain.bac.BacCalculator;

import unnamed.Preconditions;
import unnamed.Provider;

public final class BacModule_ProvideBacCalculatorFactory implements Provider<BacCalculator> {
  @Override
  public BacCalculator get() {
    return provideBacCalculator();
  }

  /**
   * The factory holds no state, so every create call returns the one shared instance from
   * InstanceHolder.
   */
  public static BacModule_ProvideBacCalculatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BacCalculator provideBacCalculator() {
    BacCalculator calculator = BacModule.INSTANCE.provideBacCalculator();
    Preconditions.checkNotNullFromProvides(calculator);
    return calculator;
  }

  /**
   * The JVM initialises this nested class, and so builds that instance, only when create first
   * reads INSTANCE.
   */
  public static final class InstanceHolder {
    static final BacModule_ProvideBacCalculatorFactory INSTANCE = new BacModule_ProvideBacCalculatorFactory();

    private InstanceHolder() {}
  }
}
