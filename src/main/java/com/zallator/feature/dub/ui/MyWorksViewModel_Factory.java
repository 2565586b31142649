/*
 * Builds MyWorksViewModel from a DubRepository and a TokenManager. The constructor and create()
 * only store the two providers and ask neither for a value. get() reads both providers and passes
 * the values to newInstance, which other code may also call with objects it already holds.
 */
package com.zallator.feature.dub.ui;

import com.zallator.core.network.TokenManager;
import com.zallator.feature.dub.data.DubRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyWorksViewModel_Factory implements Factory<MyWorksViewModel> {
  private final Provider<DubRepository> repositoryProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public MyWorksViewModel_Factory(Provider<DubRepository> repositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public MyWorksViewModel get() {
    // The repository is read before the token manager, matching the view model's constructor, and
    // every call returns a new view model.
    return newInstance(repositoryProvider.get(), tokenManagerProvider.get());
  }

  public static MyWorksViewModel_Factory create(Provider<DubRepository> repositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new MyWorksViewModel_Factory(repositoryProvider, tokenManagerProvider);
  }

  public static MyWorksViewModel newInstance(DubRepository repository,
      TokenManager tokenManager) {
    return new MyWorksViewModel(repository, tokenManager);
  }
}
