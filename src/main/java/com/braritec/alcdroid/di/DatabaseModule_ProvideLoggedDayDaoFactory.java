/*
 * Supplies a LoggedDayDao by asking the database supplier for an AlcDroidDatabase and handing it
 * to DatabaseModule.INSTANCE.provideLoggedDayDao. The result is passed through
 * Preconditions.checkNotNullFromProvides before it is returned.
 */
package com.braritec.alcdroid.di;

import com.braritec.alcdroid.data.db.AlcDroidDatabase;
import com.braritec.alcdroid.data.db.dao.LoggedDayDao;

import unnamed.Preconditions;
import unnamed.Provider;

public final class DatabaseModule_ProvideLoggedDayDaoFactory implements Provider<LoggedDayDao> {
  private final Provider<AlcDroidDatabase> dbProvider;

  private DatabaseModule_ProvideLoggedDayDaoFactory(Provider<AlcDroidDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public LoggedDayDao get() {
    // dbProvider is queried on each get call, and the module is called again each time; this class
    // keeps no DAO between calls.
    return provideLoggedDayDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideLoggedDayDaoFactory create(
      Provider<AlcDroidDatabase> dbProvider) {
    return new DatabaseModule_ProvideLoggedDayDaoFactory(dbProvider);
  }

  public static LoggedDayDao provideLoggedDayDao(AlcDroidDatabase db) {
    LoggedDayDao dao = DatabaseModule.INSTANCE.provideLoggedDayDao(db);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
