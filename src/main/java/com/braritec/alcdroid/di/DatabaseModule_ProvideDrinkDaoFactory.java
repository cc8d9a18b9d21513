/*
 * Supplies a DrinkDao: get pulls an AlcDroidDatabase from its supplier and passes it to
 * DatabaseModule.INSTANCE.provideDrinkDao. The result goes through
 * Preconditions.checkNotNullFromProvides before it is returned.
 */
package com.braritec.alcdroid.di;

import com.braritec.alcdroid.data.db.AlcDroidDatabase;
import com.braritec.alcdroid.data.db.dao.DrinkDao;

import unnamed.Preconditions;
import unnamed.Provider;

public final class DatabaseModule_ProvideDrinkDaoFactory implements Provider<DrinkDao> {
  private final Provider<AlcDroidDatabase> dbProvider;

  private DatabaseModule_ProvideDrinkDaoFactory(Provider<AlcDroidDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public DrinkDao get() {
    return provideDrinkDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideDrinkDaoFactory create(
      Provider<AlcDroidDatabase> dbProvider) {
    return new DatabaseModule_ProvideDrinkDaoFactory(dbProvider);
  }

  /**
   * Takes the database directly, so the same check runs whether the DAO is reached through get or
   * called here by hand.
   */
  public static DrinkDao provideDrinkDao(AlcDroidDatabase db) {
    DrinkDao dao = DatabaseModule.INSTANCE.provideDrinkDao(db);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
