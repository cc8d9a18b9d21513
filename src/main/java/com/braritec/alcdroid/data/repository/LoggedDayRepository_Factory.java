/*
 * Produces LoggedDayRepository instances. create stores a source for the DAO and one for the
 * Context. Each get reads both sources and passes the values to newInstance, which builds a new
 * repository.
 */
package com.braritec.alcdroid.data.repository;

import android.content.Context;

import com.braritec.alcdroid.data.db.dao.LoggedDayDao;

import unnamed.Provider;

public final class LoggedDayRepository_Factory implements Provider {
    private final Provider contextProvider;
    private final Provider loggedDayDaoProvider;

    /**
     * The DAO source comes first and the Context source second. Both have the raw Provider type,
     * so a swap compiles and fails only at the casts in get.
     */
    private LoggedDayRepository_Factory(Provider provider, Provider provider2) {
        this.loggedDayDaoProvider = provider;
        this.contextProvider = provider2;
    }

    public static LoggedDayRepository_Factory create(Provider provider, Provider provider2) {
        return new LoggedDayRepository_Factory(provider, provider2);
    }

    public static LoggedDayRepository newInstance(LoggedDayDao loggedDayDao, Context context) {
        return new LoggedDayRepository(loggedDayDao, context);
    }

    @Override // unnamed.Provider
    public LoggedDayRepository get() {
        return newInstance((LoggedDayDao) this.loggedDayDaoProvider.get(), (Context) this.contextProvider.get());
    }
}
