/*
 * Produces ReminderRepository instances from a single DAO source. Each get reads the DAO and
 * passes it to newInstance, which builds a new repository.
 */
package com.braritec.alcdroid.data.repository;

import com.braritec.alcdroid.data.db.dao.ReminderDao;

import unnamed.Provider;

public final class ReminderRepository_Factory implements Provider {
    private final Provider reminderDaoProvider;

    private ReminderRepository_Factory(Provider provider) {
        this.reminderDaoProvider = provider;
    }

    public static ReminderRepository_Factory create(Provider provider) {
        return new ReminderRepository_Factory(provider);
    }

    public static ReminderRepository newInstance(ReminderDao reminderDao) {
        return new ReminderRepository(reminderDao);
    }

    @Override // unnamed.Provider
    public ReminderRepository get() {
        // A null source fails here with NullPointerException rather than in create.
        return newInstance((ReminderDao) this.reminderDaoProvider.get());
    }
}
