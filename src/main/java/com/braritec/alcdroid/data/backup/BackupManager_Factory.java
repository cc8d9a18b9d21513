/*
 * Builds BackupManager instances from six dependency sources. create stores them in the order
 * context, preferences, drink repository, logged-day repository, BAC use case, database. get asks
 * each source for a value and hands them to newInstance in that same order, which constructs a new
 * BackupManager on every call. newInstance can also be called directly with ready objects,
 * bypassing the sources.
 */
package com.braritec.alcdroid.data.backup;

import android.content.Context;

import com.braritec.alcdroid.data.db.AlcDroidDatabase;
import com.braritec.alcdroid.data.repository.DrinkRepository;
import com.braritec.alcdroid.data.repository.LoggedDayRepository;
import com.braritec.alcdroid.data.settings.AppPreferences;
import com.braritec.alcdroid.domain.bac.BacUseCase;

import unnamed.Provider;

public final class BackupManager_Factory implements Provider {
    private final Provider bacUseCaseProvider;
    private final Provider contextProvider;
    private final Provider databaseProvider;
    private final Provider drinkRepositoryProvider;
    private final Provider loggedDayRepositoryProvider;
    private final Provider prefsProvider;

    /**
     * Parameter position, not field declaration order, decides which source fills which field. All
     * six are the raw Provider type, so a swapped argument in create compiles and only fails later
     * as a ClassCastException in get.
     */
    private BackupManager_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.contextProvider = provider;
        this.prefsProvider = provider2;
        this.drinkRepositoryProvider = provider3;
        this.loggedDayRepositoryProvider = provider4;
        this.bacUseCaseProvider = provider5;
        this.databaseProvider = provider6;
    }

    public static BackupManager_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new BackupManager_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static BackupManager newInstance(Context context, AppPreferences appPreferences, DrinkRepository drinkRepository, LoggedDayRepository loggedDayRepository, BacUseCase bacUseCase, AlcDroidDatabase alcDroidDatabase) {
        return new BackupManager(context, appPreferences, drinkRepository, loggedDayRepository, bacUseCase, alcDroidDatabase);
    }

    @Override // unnamed.Provider
    public BackupManager get() {
        // Java evaluates arguments left to right, so the six sources are queried in constructor
        // order on each call. A null source throws NullPointerException here, not in create.
        return newInstance((Context) this.contextProvider.get(), (AppPreferences) this.prefsProvider.get(), (DrinkRepository) this.drinkRepositoryProvider.get(), (LoggedDayRepository) this.loggedDayRepositoryProvider.get(), (BacUseCase) this.bacUseCaseProvider.get(), (AlcDroidDatabase) this.databaseProvider.get());
    }
}
