/*
 * Creates LessonResultViewModel objects for Dagger from three providers: a saved-state handle, a
 * CourseRepository and a FlashcardRepository. The constructor and create only keep the providers.
 * get reads each provider when called and passes the values to newInstance, which invokes the view
 * model constructor with them in that order.
 */
package com.zallator.feature.learn.ui;

import androidx.lifecycle.SavedStateHandle;

import com.zallator.core.data.flashcard.FlashcardRepository;
import com.zallator.feature.learn.data.CourseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonResultViewModel_Factory implements Factory<LessonResultViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<FlashcardRepository> flashcardRepositoryProvider;

  public LessonResultViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<FlashcardRepository> flashcardRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.flashcardRepositoryProvider = flashcardRepositoryProvider;
  }

  @Override
  public LessonResultViewModel get() {
    // Because the providers are read inside get rather than in the constructor, dependencies are
    // resolved for each view model, not once per factory. A provider that throws stops
    // construction before the view model exists.
    return newInstance(savedStateHandleProvider.get(), courseRepositoryProvider.get(), flashcardRepositoryProvider.get());
  }

  public static LessonResultViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<FlashcardRepository> flashcardRepositoryProvider) {
    return new LessonResultViewModel_Factory(savedStateHandleProvider, courseRepositoryProvider, flashcardRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already have all three dependencies and need no
   * providers.
   */
  public static LessonResultViewModel newInstance(SavedStateHandle savedStateHandle,
      CourseRepository courseRepository, FlashcardRepository flashcardRepository) {
    return new LessonResultViewModel(savedStateHandle, courseRepository, flashcardRepository);
  }
}
