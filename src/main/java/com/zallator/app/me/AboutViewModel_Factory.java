/*
 * Builds AboutViewModel instances: get() asks the stored SystemApi provider for a value and hands
 * it to newInstance, which calls the constructor directly.
 */
package com.zallator.app.me;

import com.zallator.app.di.SystemApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutViewModel_Factory implements Factory<AboutViewModel> {
  private final Provider<SystemApi> systemApiProvider;

  public AboutViewModel_Factory(Provider<SystemApi> systemApiProvider) {
    this.systemApiProvider = systemApiProvider;
  }

  @Override
  public AboutViewModel get() {
    return newInstance(systemApiProvider.get());
  }

  public static AboutViewModel_Factory create(Provider<SystemApi> systemApiProvider) {
    return new AboutViewModel_Factory(systemApiProvider);
  }

  /**
   * Static, so code that already holds a SystemApi can build the view model without a factory
   * object.
   */
  public static AboutViewModel newInstance(SystemApi systemApi) {
    return new AboutViewModel(systemApi);
  }
}
