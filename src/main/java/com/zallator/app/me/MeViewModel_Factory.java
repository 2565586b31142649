/*
 * Builds MeViewModel from a UserRepository and a TokenManager. get() resolves both providers on
 * each call and forwards them to newInstance; create() wraps the two providers in a new factory.
 */
package com.zallator.app.me;

import com.zallator.app.di.UserRepository;
import com.zallator.core.network.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeViewModel_Factory implements Factory<MeViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public MeViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public MeViewModel get() {
    // Resolved per call, so repeated get() calls share objects only if the providers themselves
    // are scoped.
    return newInstance(userRepositoryProvider.get(), tokenManagerProvider.get());
  }

  public static MeViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new MeViewModel_Factory(userRepositoryProvider, tokenManagerProvider);
  }

  /**
   * Static entry point for code that already holds both dependencies.
   */
  public static MeViewModel newInstance(UserRepository userRepository,
      TokenManager tokenManager) {
    return new MeViewModel(userRepository, tokenManager);
  }
}
