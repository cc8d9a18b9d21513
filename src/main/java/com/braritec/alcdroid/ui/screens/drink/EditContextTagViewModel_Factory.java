/*
 * Builds EditContextTagViewModel objects from two stored un3 sources, the repository first and the
 * o04 value second. Each get asks both sources in that order, casts the results and passes them to
 * newInstance, which calls the constructor directly.
 */
package com.braritec.alcdroid.ui.screens.drink;

import com.braritec.alcdroid.data.repository.ContextTagRepository;

import unnamed.o04;
import unnamed.un3;

public final class EditContextTagViewModel_Factory implements un3 {
  private final un3 repoProvider;

  private final un3 savedStateHandleProvider;

  private EditContextTagViewModel_Factory(un3 repoProvider,
      un3 savedStateHandleProvider) {
    this.repoProvider = repoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EditContextTagViewModel get() {
    // The order here is the reverse of AddDrinkViewModel_Factory, where the o04 source comes
    // first. Keep create, the constructor and newInstance in step with each other.
    return newInstance((ContextTagRepository) repoProvider.get(), (o04) savedStateHandleProvider.get());
  }

  public static EditContextTagViewModel_Factory create(
      un3 repoProvider,
      un3 savedStateHandleProvider) {
    return new EditContextTagViewModel_Factory(repoProvider, savedStateHandleProvider);
  }

  public static EditContextTagViewModel newInstance(ContextTagRepository repo,
      o04 savedStateHandle) {
    return new EditContextTagViewModel(repo, savedStateHandle);
  }
}
