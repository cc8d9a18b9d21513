/*
 * Declares the one hook, implemented by SingletonC, that fills an AlcDroidApp's fields.
 */
package com.braritec.alcdroid;

public interface AlcDroidApp_GeneratedInjector {
  void injectAlcDroidApp(AlcDroidApp alcDroidApp);
}
