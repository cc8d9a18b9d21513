/*
 * Supplies a ContextTagDao by taking an AlcDroidDatabase from its supplier and passing it to
 * DatabaseModule.INSTANCE.provideContextTagDao. The result is run through
 * Preconditions.checkNotNullFromProvides before it is returned.
 */
package com.braritec.alcdroid.di;

import com.braritec.alcdroid.data.db.AlcDroidDatabase;
import com.braritec.alcdroid.data.db.dao.ContextTagDao;

import unnamed.Preconditions;
import unnamed.Provider;

public final class DatabaseModule_ProvideContextTagDaoFactory implements Provider<ContextTagDao> {
  private final Provider<AlcDroidDatabase> dbProvider;

  private DatabaseModule_ProvideContextTagDaoFactory(Provider<AlcDroidDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ContextTagDao get() {
    // The database supplier is asked again on every call; whether that gives the same database
    // each time depends on the supplier, not on this class.
    return provideContextTagDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideContextTagDaoFactory create(
      Provider<AlcDroidDatabase> dbProvider) {
    return new DatabaseModule_ProvideContextTagDaoFactory(dbProvider);
  }

  public static ContextTagDao provideContextTagDao(AlcDroidDatabase db) {
    ContextTagDao dao = DatabaseModule.INSTANCE.provideContextTagDao(db);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
