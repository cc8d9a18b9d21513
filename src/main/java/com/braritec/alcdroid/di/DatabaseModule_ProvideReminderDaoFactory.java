/*
 * Supplies a ReminderDao by asking the database supplier for an AlcDroidDatabase and handing it to
 * DatabaseModule.INSTANCE.provideReminderDao. The result is run through
 * Preconditions.checkNotNullFromProvides before it is returned.
 */
package com.braritec.alcdroid.di;

import com.braritec.alcdroid.data.db.AlcDroidDatabase;
import com.braritec.alcdroid.data.db.dao.ReminderDao;

import unnamed.Preconditions;
import unnamed.Provider;

public final class DatabaseModule_ProvideReminderDaoFactory implements Provider<ReminderDao> {
  private final Provider<AlcDroidDatabase> dbProvider;

  private DatabaseModule_ProvideReminderDaoFactory(Provider<AlcDroidDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ReminderDao get() {
    // The supplier is asked on every call, so any caching of the database or DAO has to come from
    // the supplier or the module, not from here.
    return provideReminderDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideReminderDaoFactory create(
      Provider<AlcDroidDatabase> dbProvider) {
    return new DatabaseModule_ProvideReminderDaoFactory(dbProvider);
  }

  public static ReminderDao provideReminderDao(AlcDroidDatabase db) {
    ReminderDao dao = DatabaseModule.INSTANCE.provideReminderDao(db);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
