/*
 * Fills MainActivity's three injected fields from providers captured at creation. injectMembers
 * asks each provider for an instance and hands it to a static setter that writes the field
 * directly. The static setters can also be called on their own to fill a single field.
 */
package com.braritec.alcdroid;

import com.braritec.alcdroid.data.ads.AdsManager;
import com.braritec.alcdroid.data.settings.AppPreferences;
import com.braritec.alcdroid.monetization.PurchaseRepository;

import unnamed.FieldInjector;
import unnamed.InstanceProvider;

public final class MainActivity_MembersInjector implements FieldInjector {
  private final InstanceProvider prefsProvider;

  private final InstanceProvider purchaseRepositoryProvider;

  private final InstanceProvider adsManagerProvider;

  private MainActivity_MembersInjector(InstanceProvider prefsProvider,
      InstanceProvider purchaseRepositoryProvider, InstanceProvider adsManagerProvider) {
    this.prefsProvider = prefsProvider;
    this.purchaseRepositoryProvider = purchaseRepositoryProvider;
    this.adsManagerProvider = adsManagerProvider;
  }

  /**
   * Order is fixed: preferences, purchase repository, then ads manager; a provider that throws
   * leaves the later fields unset.
   */
  public void injectMembers(MainActivity instance) {
    injectPrefs(instance, (AppPreferences) prefsProvider.get());
    injectPurchaseRepository(instance, (PurchaseRepository) purchaseRepositoryProvider.get());
    injectAdsManager(instance, (AdsManager) adsManagerProvider.get());
  }

  /**
   * Untyped overload for the FieldInjector contract; passing anything but a MainActivity throws
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((MainActivity) instance);
  }

  /**
   * The constructor is private, so this is the only way to build an injector; the providers must
   * be given in this order.
   */
  public static FieldInjector create(InstanceProvider prefsProvider,
      InstanceProvider purchaseRepositoryProvider, InstanceProvider adsManagerProvider) {
    return new MainActivity_MembersInjector(prefsProvider, purchaseRepositoryProvider, adsManagerProvider);
  }

  public static void injectPrefs(MainActivity instance, AppPreferences prefs) {
    // Direct field assignment, so MainActivity's field must not be private.
    instance.prefs = prefs;
  }

  public static void injectPurchaseRepository(MainActivity instance,
      PurchaseRepository purchaseRepository) {
    instance.purchaseRepository = purchaseRepository;
  }

  public static void injectAdsManager(MainActivity instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }
}
