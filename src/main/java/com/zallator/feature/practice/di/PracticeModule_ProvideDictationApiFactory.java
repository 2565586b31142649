/*
 * Supplies a DictationApi to the Dagger graph. get() takes a Retrofit from the stored provider and
 * hands it to the static provideDictationApi, which delegates to the PracticeModule singleton.
 */
package com.zallator.feature.practice.di;

import com.zallator.feature.practice.data.DictationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PracticeModule_ProvideDictationApiFactory implements Factory<DictationApi> {
  private final Provider<Retrofit> retrofitProvider;

  public PracticeModule_ProvideDictationApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DictationApi get() {
    return provideDictationApi(retrofitProvider.get());
  }

  public static PracticeModule_ProvideDictationApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PracticeModule_ProvideDictationApiFactory(retrofitProvider);
  }

  public static DictationApi provideDictationApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null API never reaches the objects that depend on it.
    return Preconditions.checkNotNullFromProvides(PracticeModule.INSTANCE.provideDictationApi(retrofit));
  }
}
