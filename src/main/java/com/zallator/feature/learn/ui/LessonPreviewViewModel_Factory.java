/*
 * Creates LessonPreviewViewModel objects for Dagger from a saved-state handle provider and a
 * CourseRepository provider. Both providers are stored at construction and read only inside get.
 * get passes the two values to newInstance and so on to the view model constructor.
 */
package com.zallator.feature.learn.ui;

import androidx.lifecycle.SavedStateHandle;

import com.zallator.feature.learn.data.CourseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonPreviewViewModel_Factory implements Factory<LessonPreviewViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CourseRepository> repositoryProvider;

  public LessonPreviewViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CourseRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LessonPreviewViewModel get() {
    // Both providers are read again on every call, so one factory can build many view models, each
    // with the values its providers return at that call.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static LessonPreviewViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CourseRepository> repositoryProvider) {
    return new LessonPreviewViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold both dependencies.
   */
  public static LessonPreviewViewModel newInstance(SavedStateHandle savedStateHandle,
      CourseRepository repository) {
    return new LessonPreviewViewModel(savedStateHandle, repository);
  }
}
