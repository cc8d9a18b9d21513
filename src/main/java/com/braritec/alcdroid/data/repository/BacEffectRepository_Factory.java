/*
 * Produces BacEffectRepository instances. create stores sources for the DAO, the Context and the
 * preferences, and get reads one value from each and passes them to newInstance in that order.
 * Each call builds a new repository.
 */
package com.braritec.alcdroid.data.repository;

import android.content.Context;

import com.braritec.alcdroid.data.db.dao.BacEffectDao;
import com.braritec.alcdroid.data.settings.AppPreferences;

import unnamed.Provider;

public final class BacEffectRepository_Factory implements Provider {
    private final Provider bacEffectDaoProvider;
    private final Provider contextProvider;
    private final Provider prefsProvider;

    /**
     * Arguments are positional: DAO, context, preferences. All three have the same raw type, so
     * the compiler cannot catch a reordering.
     */
    private BacEffectRepository_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.bacEffectDaoProvider = provider;
        this.contextProvider = provider2;
        this.prefsProvider = provider3;
    }

    public static BacEffectRepository_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new BacEffectRepository_Factory(provider, provider2, provider3);
    }

    public static BacEffectRepository newInstance(BacEffectDao bacEffectDao, Context context, AppPreferences appPreferences) {
        return new BacEffectRepository(bacEffectDao, context, appPreferences);
    }

    @Override // unnamed.Provider
    public BacEffectRepository get() {
        // Each cast checks the value its source returns, so a mismatched source fails here with
        // ClassCastException.
        return newInstance((BacEffectDao) this.bacEffectDaoProvider.get(), (Context) this.contextProvider.get(), (AppPreferences) this.prefsProvider.get());
    }
}
