/*
 * Builds MigrationManager instances from six dependency sources: context, preferences, preset
 * repository, BAC effect repository, reminder repository and context tag repository. create stores
 * the sources in that order, and get asks each one for a value and passes the results to
 * newInstance in the same order. newInstance always constructs a new MigrationManager, so every
 * get yields a separate object. Callers that already hold the dependencies can use newInstance
 * directly.
 */
package com.braritec.alcdroid.data.migration;

import android.content.Context;

import com.braritec.alcdroid.data.repository.BacEffectRepository;
import com.braritec.alcdroid.data.repository.ContextTagRepository;
import com.braritec.alcdroid.data.repository.PresetRepository;
import com.braritec.alcdroid.data.repository.ReminderRepository;
import com.braritec.alcdroid.data.settings.AppPreferences;

import unnamed.Provider;

public final class MigrationManager_Factory implements Provider {
    private final Provider bacEffectRepositoryProvider;
    private final Provider contextProvider;
    private final Provider contextTagRepositoryProvider;
    private final Provider prefsProvider;
    private final Provider presetRepositoryProvider;
    private final Provider reminderRepositoryProvider;

    /**
     * The six parameters map to fields by position. Because every source has the raw Provider
     * type, passing two repository sources in the wrong order still compiles. The mistake shows up
     * only as a ClassCastException when get runs.
     */
    private MigrationManager_Factory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.contextProvider = provider;
        this.prefsProvider = provider2;
        this.presetRepositoryProvider = provider3;
        this.bacEffectRepositoryProvider = provider4;
        this.reminderRepositoryProvider = provider5;
        this.contextTagRepositoryProvider = provider6;
    }

    public static MigrationManager_Factory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new MigrationManager_Factory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static MigrationManager newInstance(Context context, AppPreferences appPreferences, PresetRepository presetRepository, BacEffectRepository bacEffectRepository, ReminderRepository reminderRepository, ContextTagRepository contextTagRepository) {
        return new MigrationManager(context, appPreferences, presetRepository, bacEffectRepository, reminderRepository, contextTagRepository);
    }

    @Override // unnamed.Provider
    public MigrationManager get() {
        // The sources are queried left to right in constructor order on each call. Whether they
        // hand back shared or fresh dependencies is decided by the sources themselves, not by this
        // method.
        return newInstance((Context) this.contextProvider.get(), (AppPreferences) this.prefsProvider.get(), (PresetRepository) this.presetRepositoryProvider.get(), (BacEffectRepository) this.bacEffectRepositoryProvider.get(), (ReminderRepository) this.reminderRepositoryProvider.get(), (ContextTagRepository) this.contextTagRepositoryProvider.get());
    }
}
