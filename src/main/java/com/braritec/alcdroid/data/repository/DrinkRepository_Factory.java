/*
 * Produces DrinkRepository instances from four sources: the drink DAO, the database, the Context
 * and the preferences. create stores them in that order, and get reads one value from each and
 * passes them to newInstance. newInstance constructs a new repository every time and also serves
 * callers that already hold the dependencies.
 */
package com.braritec.alcdroid.data.repository;

import android.content.Context;

import com.braritec.alcdroid.data.db.AlcDroidDatabase;
import com.braritec.alcdroid.data.db.dao.DrinkDao;
import com.braritec.alcdroid.data.settings.AppPreferences;

import unnamed.Provider;

public final class DrinkRepository_Factory implements Provider {
    private final Provider contextProvider;
    private final Provider databaseProvider;
    private final Provider drinkDaoProvider;
    private final Provider prefsProvider;

    /**
     * The mapping is by position: DAO, database, context, preferences. Every parameter has the raw
     * Provider type, so a misordered call to create compiles.
     */
    private DrinkRepository_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.drinkDaoProvider = provider;
        this.databaseProvider = provider2;
        this.contextProvider = provider3;
        this.prefsProvider = provider4;
    }

    public static DrinkRepository_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new DrinkRepository_Factory(provider, provider2, provider3, provider4);
    }

    public static DrinkRepository newInstance(DrinkDao drinkDao, AlcDroidDatabase alcDroidDatabase, Context context, AppPreferences appPreferences) {
        return new DrinkRepository(drinkDao, alcDroidDatabase, context, appPreferences);
    }

    @Override // unnamed.Provider
    public DrinkRepository get() {
        // Each source is queried once per call, left to right. A source that returns the wrong
        // type fails at its cast with ClassCastException.
        return newInstance((DrinkDao) this.drinkDaoProvider.get(), (AlcDroidDatabase) this.databaseProvider.get(), (Context) this.contextProvider.get(), (AppPreferences) this.prefsProvider.get());
    }
}
