/*
 * Builds SettingsViewModel from a LocaleManager and an ApiEnvironmentProvider; LocaleManager sits
 * in this same package, so it needs no import. get() fetches both from their providers on every
 * call and passes them to newInstance, which invokes the constructor.
 */
package com.zallator.app.me;

import com.zallator.core.network.ApiEnvironmentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<LocaleManager> localeManagerProvider;

  /**
   * Unlike its sibling field, the name lacks a Provider suffix, but it still holds a provider of
   * ApiEnvironmentProvider, not the value itself.
   */
  private final Provider<ApiEnvironmentProvider> apiEnvironmentProvider;

  public SettingsViewModel_Factory(Provider<LocaleManager> localeManagerProvider,
      Provider<ApiEnvironmentProvider> apiEnvironmentProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.apiEnvironmentProvider = apiEnvironmentProvider;
  }

  @Override
  public SettingsViewModel get() {
    return newInstance(localeManagerProvider.get(), apiEnvironmentProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<LocaleManager> localeManagerProvider,
      Provider<ApiEnvironmentProvider> apiEnvironmentProvider) {
    return new SettingsViewModel_Factory(localeManagerProvider, apiEnvironmentProvider);
  }

  /**
   * Static, so callers holding both dependencies can skip the factory object.
   */
  public static SettingsViewModel newInstance(LocaleManager localeManager,
      ApiEnvironmentProvider apiEnvironment) {
    return new SettingsViewModel(localeManager, apiEnvironment);
  }
}
