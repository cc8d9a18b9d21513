/*
 * Groups two nested holders for PurchaseViewModel: an abstract binds method that maps the view
 * model to a ViewModelBinding, and a static provide method that returns true. Private constructors
 * keep all three classes from being instantiated elsewhere.
 */
package com.braritec.alcdroid.monetization;

import unnamed.ViewModelBinding;

public final class PurchaseViewModel_HiltModules {
  private PurchaseViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    abstract public ViewModelBinding binds(PurchaseViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
