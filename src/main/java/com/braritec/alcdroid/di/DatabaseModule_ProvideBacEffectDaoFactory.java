/*
 * Supplies a BacEffectDao: each get call asks the database supplier for an AlcDroidDatabase and
 * hands it to DatabaseModule.INSTANCE.provideBacEffectDao. The result goes through
 * Preconditions.checkNotNullFromProvides before it is returned.
 */
package com.braritec.alcdroid.di;

import com.braritec.alcdroid.data.db.AlcDroidDatabase;
import com.braritec.alcdroid.data.db.dao.BacEffectDao;

import unnamed.Preconditions;
import unnamed.Provider;

public final class DatabaseModule_ProvideBacEffectDaoFactory implements Provider<BacEffectDao> {
  private final Provider<AlcDroidDatabase> dbProvider;

  private DatabaseModule_ProvideBacEffectDaoFactory(Provider<AlcDroidDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BacEffectDao get() {
    return provideBacEffectDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideBacEffectDaoFactory create(
      Provider<AlcDroidDatabase> dbProvider) {
    return new DatabaseModule_ProvideBacEffectDaoFactory(dbProvider);
  }

  /**
   * Can be called directly with a database already in hand; get is only this call plus a fresh
   * lookup on dbProvider.
   */
  public static BacEffectDao provideBacEffectDao(AlcDroidDatabase db) {
    BacEffectDao dao = DatabaseModule.INSTANCE.provideBacEffectDao(db);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
