/*
 * Supplies the SystemApi binding: get() pulls a Retrofit from its provider on each call and passes
 * it to AppModule's provideSystemApi, so this factory keeps no result of its own.
 */
package com.zallator.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideSystemApiFactory implements Factory<SystemApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideSystemApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SystemApi get() {
    return provideSystemApi(retrofitProvider.get());
  }

  public static AppModule_ProvideSystemApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideSystemApiFactory(retrofitProvider);
  }

  public static SystemApi provideSystemApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so a null SystemApi fails
    // here instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSystemApi(retrofit));
  }
}
