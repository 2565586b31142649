/*
 * Creates PhoneLoginViewModel instances. On each get call it pulls an AuthRepository and a
 * SystemApi from the stored providers and passes them to newInstance, which calls the constructor.
 */
package com.zallator.app.auth;

import com.zallator.app.di.SystemApi;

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
public final class PhoneLoginViewModel_Factory implements Factory<PhoneLoginViewModel> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<SystemApi> systemApiProvider;

  public PhoneLoginViewModel_Factory(Provider<AuthRepository> repositoryProvider,
      Provider<SystemApi> systemApiProvider) {
    this.repositoryProvider = repositoryProvider;
    this.systemApiProvider = systemApiProvider;
  }

  @Override
  public PhoneLoginViewModel get() {
    // Each call gives a fresh view model. The repository and system API it receives are whatever
    // those providers return at that moment, whether shared or new.
    return newInstance(repositoryProvider.get(), systemApiProvider.get());
  }

  public static PhoneLoginViewModel_Factory create(Provider<AuthRepository> repositoryProvider,
      Provider<SystemApi> systemApiProvider) {
    return new PhoneLoginViewModel_Factory(repositoryProvider, systemApiProvider);
  }

  public static PhoneLoginViewModel newInstance(AuthRepository repository, SystemApi systemApi) {
    return new PhoneLoginViewModel(repository, systemApi);
  }
}
