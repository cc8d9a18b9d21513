/*
 * Base Application that owns the app-wide component and injects the application's fields when it
 * starts. The component is built through a supplier that wraps this application in an
 * AppContextModule, so the graph can reach the application context. onCreate calls
 * hiltInternalInject, which casts the component to AlcDroidApp_GeneratedInjector and fills the
 * subclass's fields once.
 */
package com.braritec.alcdroid;

import android.app.Application;

import unnamed.AppComponentManager;
import unnamed.AppContextModule;
import unnamed.ComponentHolder;
import unnamed.ComponentSupplier;

public abstract class Hilt_AlcDroidApp extends Application implements ComponentHolder {
  private boolean injected = false;

  /**
   * The supplier creates the singleton component, passing this application in as the context
   * module.
   */
  private final AppComponentManager componentManager = new AppComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAlcDroidApp_HiltComponents_SingletonC.builder().applicationContextModule(new AppContextModule(Hilt_AlcDroidApp.this)).build();
    }
  });

  @Override
  public final Object generatedComponent() {
    return appComponentManager().generatedComponent();
  }

  public final AppComponentManager appComponentManager() {
    return componentManager;
  }

  public void hiltInternalInject() {
    // The flag makes repeated calls no-ops, so fields are injected only once per application
    // instance.
    if (!injected) {
      injected = true;
      ((AlcDroidApp_GeneratedInjector) generatedComponent()).injectAlcDroidApp((AlcDroidApp) Hilt_AlcDroidApp.this);
    }
  }

  @Override
  public void onCreate() {
    // Injection runs before Application.onCreate, so a subclass whose onCreate calls
    // super.onCreate() first sees its fields set as soon as that call returns.
    hiltInternalInject();
    super.onCreate();
  }

  public ComponentHolder componentManager() {
    return appComponentManager();
  }
}
