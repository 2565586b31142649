/*
 * Supplies a StrokeAssessmentApi to the Dagger graph. get() pulls a Retrofit from the stored
 * provider and routes it through the static provideStrokeAssessmentApi to the PracticeModule
 * singleton, which builds the API.
 */
package com.zallator.feature.practice.di;

import com.zallator.feature.practice.data.StrokeAssessmentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PracticeModule_ProvideStrokeAssessmentApiFactory implements Factory<StrokeAssessmentApi> {
  private final Provider<Retrofit> retrofitProvider;

  public PracticeModule_ProvideStrokeAssessmentApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StrokeAssessmentApi get() {
    return provideStrokeAssessmentApi(retrofitProvider.get());
  }

  public static PracticeModule_ProvideStrokeAssessmentApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PracticeModule_ProvideStrokeAssessmentApiFactory(retrofitProvider);
  }

  public static StrokeAssessmentApi provideStrokeAssessmentApi(Retrofit retrofit) {
    // The null check turns a null result from the module method into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(PracticeModule.INSTANCE.provideStrokeAssessmentApi(retrofit));
  }
}
