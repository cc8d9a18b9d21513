/*
 * Produces ContextTagRepository instances from four sources: the context tag DAO, the drink DAO,
 * the Context and the preferences. create stores them in that order, and get reads each one and
 * hands the values to newInstance. newInstance builds a new repository on every call and can be
 * used directly with ready objects.
 */
package com.braritec.alcdroid.data.repository;

import android.content.Context;

import com.braritec.alcdroid.data.db.dao.ContextTagDao;
import com.braritec.alcdroid.data.db.dao.DrinkDao;
import com.braritec.alcdroid.data.settings.AppPreferences;

import unnamed.Provider;

public final class ContextTagRepository_Factory implements Provider {
    private final Provider contextProvider;
    /**
     * Holds the ContextTagDao source. The drink DAO has its own separate field.
     */
    private final Provider daoProvider;
    private final Provider drinkDaoProvider;
    private final Provider prefsProvider;

    /**
     * The order of the parameters fixes the mapping. Both DAO sources are raw Provider, so
     * swapping the first two compiles and fails only at the casts in get.
     */
    private ContextTagRepository_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.daoProvider = provider;
        this.drinkDaoProvider = provider2;
        this.contextProvider = provider3;
        this.prefsProvider = provider4;
    }

    public static ContextTagRepository_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ContextTagRepository_Factory(provider, provider2, provider3, provider4);
    }

    public static ContextTagRepository newInstance(ContextTagDao contextTagDao, DrinkDao drinkDao, Context context, AppPreferences appPreferences) {
        return new ContextTagRepository(contextTagDao, drinkDao, context, appPreferences);
    }

    @Override // unnamed.Provider
    public ContextTagRepository get() {
        // The sources are read left to right, once per call, in constructor order.
        return newInstance((ContextTagDao) this.daoProvider.get(), (DrinkDao) this.drinkDaoProvider.get(), (Context) this.contextProvider.get(), (AppPreferences) this.prefsProvider.get());
    }
}
