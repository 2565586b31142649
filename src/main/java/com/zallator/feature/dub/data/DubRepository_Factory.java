/*
 * Creates DubRepository instances for Dagger: get() resolves the stored DubApi provider on each
 * call and passes the result to newInstance, which calls the constructor, so every call returns a
 * new repository.
 */
package com.zallator.feature.dub.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DubRepository_Factory implements Factory<DubRepository> {
  private final Provider<DubApi> apiProvider;

  public DubRepository_Factory(Provider<DubApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DubRepository get() {
    return newInstance(apiProvider.get());
  }

  public static DubRepository_Factory create(Provider<DubApi> apiProvider) {
    return new DubRepository_Factory(apiProvider);
  }

  public static DubRepository newInstance(DubApi api) {
    return new DubRepository(api);
  }
}
