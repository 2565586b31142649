/*
 * Creates VerifyCodeViewModel instances from an AuthRepository provider and a SavedStateHandle
 * provider. Each get call pulls one value from each, repository first, and passes both to
 * newInstance, which calls the constructor.
 */
package com.zallator.app.auth;

import androidx.lifecycle.SavedStateHandle;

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
public final class VerifyCodeViewModel_Factory implements Factory<VerifyCodeViewModel> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public VerifyCodeViewModel_Factory(Provider<AuthRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public VerifyCodeViewModel get() {
    // A new view model is built on every call. It is bound to whichever SavedStateHandle the
    // handle provider returns at that moment, so two calls may get different handles.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static VerifyCodeViewModel_Factory create(Provider<AuthRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new VerifyCodeViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  public static VerifyCodeViewModel newInstance(AuthRepository repository,
      SavedStateHandle savedStateHandle) {
    return new VerifyCodeViewModel(repository, savedStateHandle);
  }
}
