/*
 * Builds BackupsViewModel objects as an InstanceProvider. create stores three providers; each get
 * pulls a BackupManager, AppPreferences and Context from them, casts each one, and passes them to
 * newInstance, which calls the BackupsViewModel constructor directly.
 */
package com.braritec.alcdroid.ui.screens.backups;

import android.content.Context;

import com.braritec.alcdroid.data.backup.BackupManager;
import com.braritec.alcdroid.data.settings.AppPreferences;

import unnamed.InstanceProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackupsViewModel_Factory implements InstanceProvider {
  // Each of the three providers is read once per get call and never cached here.
  private final InstanceProvider backupManagerProvider;

  private final InstanceProvider prefsProvider;

  private final InstanceProvider contextProvider;

  // Private, so instances come only from create.
  private BackupsViewModel_Factory(InstanceProvider backupManagerProvider,
      InstanceProvider prefsProvider, InstanceProvider contextProvider) {
    this.backupManagerProvider = backupManagerProvider;
    this.prefsProvider = prefsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BackupsViewModel get() {
    // Every call makes a new BackupsViewModel; a provider returning the wrong type fails here with
    // ClassCastException.
    return newInstance((BackupManager) backupManagerProvider.get(), (AppPreferences) prefsProvider.get(),
        (Context) contextProvider.get());
  }

  public static BackupsViewModel_Factory create(InstanceProvider backupManagerProvider,
      InstanceProvider prefsProvider, InstanceProvider contextProvider) {
    return new BackupsViewModel_Factory(backupManagerProvider, prefsProvider, contextProvider);
  }

  // Also usable without providers when the three dependencies are already at hand.
  public static BackupsViewModel newInstance(BackupManager backupManager, AppPreferences prefs,
      Context context) {
    return new BackupsViewModel(backupManager, prefs, context);
  }
}
