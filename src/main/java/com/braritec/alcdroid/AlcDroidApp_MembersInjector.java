/*
 * Fills the four injected fields of an AlcDroidApp from providers captured at creation.
 * injectMembers asks each provider for an instance and passes it to a static setter that writes
 * the field directly. The setters are public and static, so injection code can also fill a single
 * field without building an injector.
 */
package com.braritec.alcdroid;

import com.braritec.alcdroid.data.ads.AdsManager;
import com.braritec.alcdroid.data.migration.MigrationManager;
import com.braritec.alcdroid.data.repository.ReminderRepository;

import unnamed.FieldInjector;
import unnamed.InjectingWorkerFactory;
import unnamed.InstanceProvider;

public final class AlcDroidApp_MembersInjector implements FieldInjector {
  /**
   * Each provider is called again on every injectMembers call; whether it returns a new or shared
   * instance depends on the provider.
   */
  private final InstanceProvider migrationManagerProvider;

  private final InstanceProvider adsManagerProvider;

  private final InstanceProvider workerFactoryProvider;

  private final InstanceProvider reminderRepositoryProvider;

  private AlcDroidApp_MembersInjector(InstanceProvider migrationManagerProvider,
      InstanceProvider adsManagerProvider, InstanceProvider workerFactoryProvider,
      InstanceProvider reminderRepositoryProvider) {
    this.migrationManagerProvider = migrationManagerProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.workerFactoryProvider = workerFactoryProvider;
    this.reminderRepositoryProvider = reminderRepositoryProvider;
  }

  /**
   * Fields are set in a fixed order: migration manager, ads manager, worker factory, then reminder
   * repository; a provider that throws leaves the later fields unset.
   */
  public void injectMembers(AlcDroidApp instance) {
    injectMigrationManager(instance, (MigrationManager) migrationManagerProvider.get());
    injectAdsManager(instance, (AdsManager) adsManagerProvider.get());
    injectWorkerFactory(instance, (InjectingWorkerFactory) workerFactoryProvider.get());
    injectReminderRepository(instance, (ReminderRepository) reminderRepositoryProvider.get());
  }

  /**
   * Untyped overload for the FieldInjector contract; a non-AlcDroidApp argument fails the cast
   * with ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((AlcDroidApp) instance);
  }

  /**
   * Only way to build an injector, since the constructor is private; the four providers must be
   * given in this order.
   */
  public static FieldInjector create(InstanceProvider migrationManagerProvider,
      InstanceProvider adsManagerProvider, InstanceProvider workerFactoryProvider,
      InstanceProvider reminderRepositoryProvider) {
    return new AlcDroidApp_MembersInjector(migrationManagerProvider, adsManagerProvider, workerFactoryProvider, reminderRepositoryProvider);
  }

  public static void injectMigrationManager(AlcDroidApp instance,
      MigrationManager migrationManager) {
    // Writes the field directly, so the field on AlcDroidApp must not be private.
    instance.migrationManager = migrationManager;
  }

  public static void injectAdsManager(AlcDroidApp instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }

  public static void injectWorkerFactory(AlcDroidApp instance, InjectingWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectReminderRepository(AlcDroidApp instance,
      ReminderRepository reminderRepository) {
    instance.reminderRepository = reminderRepository;
  }
}
