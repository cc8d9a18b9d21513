package com.braritec.alcdroid.data.settings;

import android.content.SharedPreferences;

import unnamed.oj3;

/**
 * OnSharedPreferenceChangeListener that forwards every preference change to the
 * observeThemeMode handler together with the flow scope and the owning preferences.
 */
public final class ThemeModeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  public final oj3 flowScope;
  public final AppPreferences preferences;

  /**
   * Both references are kept for the listener's whole lifetime.
   */
  public ThemeModeListener(oj3 flowScope, AppPreferences preferences) {
    this.flowScope = flowScope;
    this.preferences = preferences;
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreference, String key) {
    // No key filtering happens here. Every change, whatever its key, reaches the handler with the
    // same scope and preferences.
    AppPreferences$observeThemeMode$1.onThemeChanged(flowScope, preferences, sharedPreference, key);
  }
}
