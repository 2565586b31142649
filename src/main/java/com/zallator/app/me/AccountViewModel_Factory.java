/*
 * Builds AccountViewModel from five dependencies: user, auth and upload repositories, a
 * TokenManager and an Android Context. The constructor stores one provider per dependency; get()
 * resolves each provider at call time and passes the results to newInstance, which calls the view
 * model constructor. create() is a static alternative to the constructor with the same argument
 * order.
 */
package com.zallator.app.me;

import android.content.Context;

import com.zallator.app.auth.AuthRepository;
import com.zallator.app.di.UserRepository;
import com.zallator.core.data.upload.UploadRepository;
import com.zallator.core.network.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<Context> contextProvider;

  public AccountViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<Context> contextProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountViewModel get() {
    // Providers are read in declaration order on every call, and this factory caches nothing, so
    // whether two view models share a repository or TokenManager depends only on how each provider
    // is scoped.
    return newInstance(userRepositoryProvider.get(), authRepositoryProvider.get(), uploadRepositoryProvider.get(), tokenManagerProvider.get(), contextProvider.get());
  }

  public static AccountViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<Context> contextProvider) {
    return new AccountViewModel_Factory(userRepositoryProvider, authRepositoryProvider, uploadRepositoryProvider, tokenManagerProvider, contextProvider);
  }

  /**
   * All five parameters have distinct types, so passing them in the wrong order fails to compile
   * rather than wiring the wrong object.
   */
  public static AccountViewModel newInstance(UserRepository userRepository,
      AuthRepository authRepository, UploadRepository uploadRepository,
      TokenManager tokenManager, Context context) {
    return new AccountViewModel(userRepository, authRepository, uploadRepository, tokenManager, context);
  }
}
