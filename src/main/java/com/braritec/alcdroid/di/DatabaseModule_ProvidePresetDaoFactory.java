/*
 * Supplies a PresetDao: each get call obtains an AlcDroidDatabase from its supplier and passes it
 * to DatabaseModule.INSTANCE.providePresetDao. The result goes through
 * Preconditions.checkNotNullFromProvides before it is returned.
 */
package com.braritec.alcdroid.di;

import com.braritec.alcdroid.data.db.AlcDroidDatabase;
import com.braritec.alcdroid.data.db.dao.PresetDao;

import unnamed.Preconditions;
import unnamed.Provider;

public final class DatabaseModule_ProvidePresetDaoFactory implements Provider<PresetDao> {
  private final Provider<AlcDroidDatabase> dbProvider;

  private DatabaseModule_ProvidePresetDaoFactory(Provider<AlcDroidDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PresetDao get() {
    return providePresetDao(dbProvider.get());
  }

  public static DatabaseModule_ProvidePresetDaoFactory create(
      Provider<AlcDroidDatabase> dbProvider) {
    return new DatabaseModule_ProvidePresetDaoFactory(dbProvider);
  }

  /**
   * Usable on its own with an existing database; get adds only the supplier lookup in front of
   * this call.
   */
  public static PresetDao providePresetDao(AlcDroidDatabase db) {
    PresetDao dao = DatabaseModule.INSTANCE.providePresetDao(db);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
