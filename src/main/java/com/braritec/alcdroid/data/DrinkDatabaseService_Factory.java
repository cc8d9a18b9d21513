/*
 * Supplies DrinkDatabaseService objects on demand: create stores a source of Context values, and
 * each get pulls a Context from it and passes it to newInstance, which builds a new service.
 */
package com.braritec.alcdroid.data;

import android.content.Context;

import unnamed.Provider;

public final class DrinkDatabaseService_Factory implements Provider {
    private final Provider contextProvider;

    private DrinkDatabaseService_Factory(Provider provider) {
        this.contextProvider = provider;
    }

    public static DrinkDatabaseService_Factory create(Provider provider) {
        return new DrinkDatabaseService_Factory(provider);
    }

    public static DrinkDatabaseService newInstance(Context context) {
        return new DrinkDatabaseService(context);
    }

    @Override // unnamed.Provider
    public DrinkDatabaseService get() {
        // The raw Provider result is cast, so a source that yields something other than a Context
        // fails here with ClassCastException rather than in create.
        return newInstance((Context) this.contextProvider.get());
    }
}
