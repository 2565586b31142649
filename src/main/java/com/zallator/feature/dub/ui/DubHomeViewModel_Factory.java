/*
 * Creates DubHomeViewModel instances for Dagger: the factory keeps a provider of DubRepository,
 * and each get() resolves it and passes the repository to newInstance, which calls the
 * constructor, so every call returns a new view model.
 */
package com.zallator.feature.dub.ui;

import com.zallator.feature.dub.data.DubRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DubHomeViewModel_Factory implements Factory<DubHomeViewModel> {
  private final Provider<DubRepository> repositoryProvider;

  public DubHomeViewModel_Factory(Provider<DubRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DubHomeViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static DubHomeViewModel_Factory create(Provider<DubRepository> repositoryProvider) {
    return new DubHomeViewModel_Factory(repositoryProvider);
  }

  public static DubHomeViewModel newInstance(DubRepository repository) {
    return new DubHomeViewModel(repository);
  }
}
