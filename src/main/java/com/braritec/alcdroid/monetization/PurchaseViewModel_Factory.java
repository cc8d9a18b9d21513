/*
 * Wraps one PurchaseRepository provider. get fetches a repository from it and passes it through
 * newInstance to the PurchaseViewModel constructor. The constructor is private, so create is the
 * only way to obtain a factory.
 */
package com.braritec.alcdroid.monetization;

import unnamed.Provider;

public final class PurchaseViewModel_Factory implements Provider {
  private final Provider repoProvider;

  private PurchaseViewModel_Factory(Provider repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PurchaseViewModel get() {
    return newInstance((PurchaseRepository) repoProvider.get());
  }

  public static PurchaseViewModel_Factory create(Provider repoProvider) {
    return new PurchaseViewModel_Factory(repoProvider);
  }

  public static PurchaseViewModel newInstance(PurchaseRepository repo) {
    return new PurchaseViewModel(repo);
  }
}
