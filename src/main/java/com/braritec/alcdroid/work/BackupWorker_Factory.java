/*
 * Creates BackupWorker instances from a caller-supplied Context and WorkerParameters plus a
 * BackupManager and AppPreferences read from stored providers. create only stores the providers.
 * Each get call reads both, casts them and passes all four values to newInstance, which calls the
 * worker constructor.
 */
package com.braritec.alcdroid.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.braritec.alcdroid.data.backup.BackupManager;
import com.braritec.alcdroid.data.settings.AppPreferences;

import unnamed.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackupWorker_Factory {
  private final Provider backupManagerProvider;

  private final Provider prefsProvider;

  private BackupWorker_Factory(Provider backupManagerProvider,
      Provider prefsProvider) {
    this.backupManagerProvider = backupManagerProvider;
    this.prefsProvider = prefsProvider;
  }

  public BackupWorker get(Context context, WorkerParameters params) {
    // Both providers share the raw Provider type, so passing the create arguments in swapped order
    // compiles but fails here with ClassCastException.
    return newInstance(context, params, (BackupManager) backupManagerProvider.get(), (AppPreferences) prefsProvider.get());
  }

  public static BackupWorker_Factory create(Provider backupManagerProvider,
      Provider prefsProvider) {
    return new BackupWorker_Factory(backupManagerProvider, prefsProvider);
  }

  public static BackupWorker newInstance(Context appContext, WorkerParameters params,
      BackupManager backupManager, AppPreferences prefs) {
    return new BackupWorker(appContext, params, backupManager, prefs);
  }
}
