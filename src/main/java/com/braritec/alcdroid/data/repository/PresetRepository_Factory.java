/*
 * Produces PresetRepository instances. create stores a DAO source and a Context source. get reads
 * both, DAO first, and hands the values to newInstance, which builds a new repository on every
 * call.
 */
package com.braritec.alcdroid.data.repository;

import android.content.Context;

import com.braritec.alcdroid.data.db.dao.PresetDao;

import unnamed.Provider;

public final class PresetRepository_Factory implements Provider {
    private final Provider contextProvider;
    private final Provider presetDaoProvider;

    private PresetRepository_Factory(Provider provider, Provider provider2) {
        this.presetDaoProvider = provider;
        this.contextProvider = provider2;
    }

    public static PresetRepository_Factory create(Provider provider, Provider provider2) {
        return new PresetRepository_Factory(provider, provider2);
    }

    public static PresetRepository newInstance(PresetDao presetDao, Context context) {
        return new PresetRepository(presetDao, context);
    }

    @Override // unnamed.Provider
    public PresetRepository get() {
        // The casts check each source's result, so a reversed pair of sources fails here with
        // ClassCastException.
        return newInstance((PresetDao) this.presetDaoProvider.get(), (Context) this.contextProvider.get());
    }
}
