/*
 * Supplies the AlcDroidDatabase: each get call fetches a Context from its supplier and passes it
 * to DatabaseModule.INSTANCE.provideDatabase. The result is run through
 * Preconditions.checkNotNullFromProvides before it is returned.
 */
package com.braritec.alcdroid.di;

import android.content.Context;

import com.braritec.alcdroid.data.db.AlcDroidDatabase;

import unnamed.Preconditions;
import unnamed.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Provider<AlcDroidDatabase> {
  private final Provider<Context> contextProvider;

  private DatabaseModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlcDroidDatabase get() {
    return provideDatabase(contextProvider.get());
  }

  /**
   * create only stores the supplier; no Context is requested until get runs, so building the
   * factory touches neither the context nor the database.
   */
  public static DatabaseModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(contextProvider);
  }

  public static AlcDroidDatabase provideDatabase(Context context) {
    AlcDroidDatabase database = DatabaseModule.INSTANCE.provideDatabase(context);
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
