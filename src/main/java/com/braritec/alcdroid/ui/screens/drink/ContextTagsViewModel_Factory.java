/*
 * Builds ContextTagsViewModel objects from a single un3 source. create stores the source, and each
 * get asks it for a value, casts that value to ContextTagRepository and passes it to newInstance.
 */
package com.braritec.alcdroid.ui.screens.drink;

import com.braritec.alcdroid.data.repository.ContextTagRepository;

import unnamed.un3;

public final class ContextTagsViewModel_Factory implements un3 {
  private final un3 repoProvider;

  private ContextTagsViewModel_Factory(un3 repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ContextTagsViewModel get() {
    return newInstance((ContextTagRepository) repoProvider.get());
  }

  public static ContextTagsViewModel_Factory create(
      un3 repoProvider) {
    return new ContextTagsViewModel_Factory(repoProvider);
  }

  public static ContextTagsViewModel newInstance(ContextTagRepository repo) {
    return new ContextTagsViewModel(repo);
  }
}
