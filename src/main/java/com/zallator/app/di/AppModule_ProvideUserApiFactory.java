/*
 * Supplies UserApi to Dagger in the same shape. get() fetches Retrofit and delegates to
 * AppModule.provideUserApi through the Kotlin object's INSTANCE. Nothing is cached here.
 */
package com.zallator.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideUserApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideUserApi(retrofitProvider.get());
  }

  public static AppModule_ProvideUserApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideUserApiFactory(retrofitProvider);
  }

  /**
   * Being static, this lets a caller that already holds a Retrofit build the API without creating
   * a factory object.
   */
  public static UserApi provideUserApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserApi(retrofit));
  }
}
