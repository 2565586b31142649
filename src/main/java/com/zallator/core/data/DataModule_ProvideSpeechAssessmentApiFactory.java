/*
 * Supplies a SpeechAssessmentApi to the Dagger graph. On every get call it fetches a Retrofit from
 * the stored provider and passes it to DataModule's provideSpeechAssessmentApi.
 */
package com.zallator.core.data;

import com.zallator.core.data.speech.SpeechAssessmentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideSpeechAssessmentApiFactory implements Factory<SpeechAssessmentApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideSpeechAssessmentApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SpeechAssessmentApi get() {
    // The provider is looked up again on each call, so this factory holds no Retrofit or API of
    // its own; any reuse depends on how the Retrofit provider is scoped.
    return provideSpeechAssessmentApi(retrofitProvider.get());
  }

  public static DataModule_ProvideSpeechAssessmentApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideSpeechAssessmentApiFactory(retrofitProvider);
  }

  public static SpeechAssessmentApi provideSpeechAssessmentApi(Retrofit retrofit) {
    // A null from the module method surfaces here as a NullPointerException rather than as a null
    // result.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideSpeechAssessmentApi(retrofit));
  }
}
