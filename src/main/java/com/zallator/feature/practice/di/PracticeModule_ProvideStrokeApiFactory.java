/*
 * Supplies a StrokeApi to the Dagger graph. get() takes a Retrofit from its provider and passes it
 * through the static provideStrokeApi to PracticeModule.INSTANCE.
 */
package com.zallator.feature.practice.di;

import com.zallator.feature.practice.data.StrokeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PracticeModule_ProvideStrokeApiFactory implements Factory<StrokeApi> {
  private final Provider<Retrofit> retrofitProvider;

  public PracticeModule_ProvideStrokeApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StrokeApi get() {
    return provideStrokeApi(retrofitProvider.get());
  }

  public static PracticeModule_ProvideStrokeApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new PracticeModule_ProvideStrokeApiFactory(retrofitProvider);
  }

  public static StrokeApi provideStrokeApi(Retrofit retrofit) {
    // If the module returns null, this throws a NullPointerException instead of handing the null
    // on to the objects that depend on it.
    return Preconditions.checkNotNullFromProvides(PracticeModule.INSTANCE.provideStrokeApi(retrofit));
  }
}
