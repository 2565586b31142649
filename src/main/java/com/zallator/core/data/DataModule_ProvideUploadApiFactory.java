/*
 * Supplies UploadApi to Dagger. Each get() fetches Retrofit from its provider and passes it to
 * DataModule.provideUploadApi. This class keeps nothing, so every get() yields a new proxy.
 */
package com.zallator.core.data;

import com.zallator.core.data.upload.UploadApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideUploadApiFactory implements Factory<UploadApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideUploadApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UploadApi get() {
    return provideUploadApi(retrofitProvider.get());
  }

  public static DataModule_ProvideUploadApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideUploadApiFactory(retrofitProvider);
  }

  /**
   * A Kotlin object's functions are instance methods, so the module method is reached through
   * DataModule.INSTANCE. checkNotNullFromProvides turns a null result into a NullPointerException.
   */
  public static UploadApi provideUploadApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideUploadApi(retrofit));
  }
}
