/*
 * Builds StrokePracticeViewModel instances for Dagger from a stroke repository provider and a
 * stroke assessment API provider. The constructor or create stores them; each get call resolves
 * both and passes them through newInstance to the view model constructor, so every call yields a
 * new view model.
 */
package com.zallator.feature.practice.ui;

import com.zallator.feature.practice.data.StrokeAssessmentApi;
import com.zallator.feature.practice.data.StrokeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StrokePracticeViewModel_Factory implements Factory<StrokePracticeViewModel> {
  private final Provider<StrokeRepository> strokeRepositoryProvider;

  private final Provider<StrokeAssessmentApi> assessmentApiProvider;

  public StrokePracticeViewModel_Factory(Provider<StrokeRepository> strokeRepositoryProvider,
      Provider<StrokeAssessmentApi> assessmentApiProvider) {
    this.strokeRepositoryProvider = strokeRepositoryProvider;
    this.assessmentApiProvider = assessmentApiProvider;
  }

  @Override
  public StrokePracticeViewModel get() {
    // Both providers are asked on each call; whether the repository and API objects are shared
    // depends on how they are bound.
    return newInstance(strokeRepositoryProvider.get(), assessmentApiProvider.get());
  }

  public static StrokePracticeViewModel_Factory create(
      Provider<StrokeRepository> strokeRepositoryProvider,
      Provider<StrokeAssessmentApi> assessmentApiProvider) {
    return new StrokePracticeViewModel_Factory(strokeRepositoryProvider, assessmentApiProvider);
  }

  // Static, for callers that already hold the repository and API; argument order matches the view
  // model constructor.
  public static StrokePracticeViewModel newInstance(StrokeRepository strokeRepository,
      StrokeAssessmentApi assessmentApi) {
    return new StrokePracticeViewModel(strokeRepository, assessmentApi);
  }
}
