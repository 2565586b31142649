/*
 * Creates a SpeechAssessmentRepository that wraps a SpeechAssessmentApi obtained from the stored
 * provider at each get call.
 */
package com.zallator.core.data.speech;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeechAssessmentRepository_Factory implements Factory<SpeechAssessmentRepository> {
  private final Provider<SpeechAssessmentApi> apiProvider;

  public SpeechAssessmentRepository_Factory(Provider<SpeechAssessmentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SpeechAssessmentRepository get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Equivalent to the public constructor. Neither checks the provider for null, so a null provider
   * only fails once get runs.
   */
  public static SpeechAssessmentRepository_Factory create(Provider<SpeechAssessmentApi> apiProvider) {
    return new SpeechAssessmentRepository_Factory(apiProvider);
  }

  public static SpeechAssessmentRepository newInstance(SpeechAssessmentApi api) {
    return new SpeechAssessmentRepository(api);
  }
}
