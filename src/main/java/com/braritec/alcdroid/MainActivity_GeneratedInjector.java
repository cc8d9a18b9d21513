/*
 * Declares the one hook, implemented by ActivityC, that fills MainActivity's fields.
 */
package com.braritec.alcdroid;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
