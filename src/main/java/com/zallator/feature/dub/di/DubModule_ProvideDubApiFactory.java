/*
 * Exposes DubModule's provideDubApi as a Dagger factory: get() resolves a Retrofit instance and
 * passes it to the module's singleton INSTANCE, which builds the DubApi.
 */
package com.zallator.feature.dub.di;

import com.zallator.feature.dub.data.DubApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DubModule_ProvideDubApiFactory implements Factory<DubApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DubModule_ProvideDubApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DubApi get() {
    return provideDubApi(retrofitProvider.get());
  }

  public static DubModule_ProvideDubApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new DubModule_ProvideDubApiFactory(retrofitProvider);
  }

  public static DubApi provideDubApi(Retrofit retrofit) {
    // Dagger's null check throws a NullPointerException if the module returns null, because this
    // binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(DubModule.INSTANCE.provideDubApi(retrofit));
  }
}
