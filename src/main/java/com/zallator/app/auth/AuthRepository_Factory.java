/*
 * Builds AuthRepository objects from three stored providers. Each get call pulls one value from
 * each provider, in the order API, token manager, context, and passes them to the AuthRepository
 * constructor through newInstance.
 */
package com.zallator.app.auth;

import android.content.Context;

import com.zallator.core.network.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<AuthApi> apiProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<Context> contextProvider;

  public AuthRepository_Factory(Provider<AuthApi> apiProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRepository get() {
    // Returns a new AuthRepository on every call. Nothing here caches it, so sharing one instance
    // depends on how the caller scopes this factory.
    return newInstance(apiProvider.get(), tokenManagerProvider.get(), contextProvider.get());
  }

  public static AuthRepository_Factory create(Provider<AuthApi> apiProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<Context> contextProvider) {
    return new AuthRepository_Factory(apiProvider, tokenManagerProvider, contextProvider);
  }

  // Builds the repository from values the caller already holds, without using the providers.
  public static AuthRepository newInstance(AuthApi api, TokenManager tokenManager,
      Context context) {
    return new AuthRepository(api, tokenManager, context);
  }
}
