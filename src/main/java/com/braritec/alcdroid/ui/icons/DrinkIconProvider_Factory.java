/*
 * Produces DrinkIconProvider objects from a Context provider. create stores the provider, and each
 * get call fetches a Context and passes it to newInstance. newInstance runs the DrinkIconProvider
 * constructor and can also be called directly with a Context already at hand.
 */
package com.braritec.alcdroid.ui.icons;

import android.content.Context;

import unnamed.Provider;

public final class DrinkIconProvider_Factory implements Provider {
  private final Provider contextProvider;

  private DrinkIconProvider_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DrinkIconProvider get() {
    return newInstance((Context) contextProvider.get());
  }

  public static DrinkIconProvider_Factory create(Provider contextProvider) {
    return new DrinkIconProvider_Factory(contextProvider);
  }

  public static DrinkIconProvider newInstance(Context context) {
    return new DrinkIconProvider(context);
  }
}
