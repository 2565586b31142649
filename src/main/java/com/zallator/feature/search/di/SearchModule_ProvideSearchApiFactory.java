/*
 * Supplies SearchApi to the dependency graph: the factory holds a Retrofit provider and, on each
 * get, passes a freshly provided Retrofit to SearchModule's provideSearchApi.
 */
package com.zallator.feature.search.di;

import com.zallator.feature.search.data.SearchApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SearchModule_ProvideSearchApiFactory implements Factory<SearchApi> {
  private final Provider<Retrofit> retrofitProvider;

  public SearchModule_ProvideSearchApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchApi get() {
    // Nothing is cached here, so every call asks the provider again and returns whatever the
    // module builds.
    return provideSearchApi(retrofitProvider.get());
  }

  public static SearchModule_ProvideSearchApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new SearchModule_ProvideSearchApiFactory(retrofitProvider);
  }

  public static SearchApi provideSearchApi(Retrofit retrofit) {
    // A null from the module throws at this point instead of reaching the injection site.
    return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchApi(retrofit));
  }
}
