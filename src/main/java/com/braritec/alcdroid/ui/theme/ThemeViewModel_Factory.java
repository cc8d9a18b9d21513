/*
 * Builds ThemeViewModel instances from a single preferences provider. create only stores the
 * provider, and each get call reads it, casts the value to AppPreferences and passes it to
 * newInstance, which calls the constructor.
 */
package com.braritec.alcdroid.ui.theme;

import com.braritec.alcdroid.data.settings.AppPreferences;

import unnamed.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ThemeViewModel_Factory implements Provider {
  private final Provider prefsProvider;

  private ThemeViewModel_Factory(Provider prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ThemeViewModel get() {
    return newInstance((AppPreferences) prefsProvider.get());
  }

  public static ThemeViewModel_Factory create(Provider prefsProvider) {
    return new ThemeViewModel_Factory(prefsProvider);
  }

  public static ThemeViewModel newInstance(AppPreferences prefs) {
    return new ThemeViewModel(prefs);
  }
}
