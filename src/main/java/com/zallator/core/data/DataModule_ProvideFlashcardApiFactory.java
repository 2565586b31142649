/*
 * Supplies a FlashcardApi to the Dagger graph. get pulls a Retrofit from the held provider and
 * hands it to DataModule's provideFlashcardApi, and the result is null-checked before it is
 * returned.
 */
package com.zallator.core.data;

import com.zallator.core.data.flashcard.FlashcardApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideFlashcardApiFactory implements Factory<FlashcardApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideFlashcardApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FlashcardApi get() {
    return provideFlashcardApi(retrofitProvider.get());
  }

  public static DataModule_ProvideFlashcardApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideFlashcardApiFactory(retrofitProvider);
  }

  public static FlashcardApi provideFlashcardApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null FlashcardApi from this path.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideFlashcardApi(retrofit));
  }
}
