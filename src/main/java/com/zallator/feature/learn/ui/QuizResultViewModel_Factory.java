/*
 * Builds QuizResultViewModel instances for Dagger from three stored providers: a SavedStateHandle,
 * a CourseRepository and a FlashcardRepository. Each get call asks every provider for a value and
 * passes the three to newInstance, which calls the constructor directly. create only wraps the
 * given providers in a new factory and does no lookups itself.
 */
package com.zallator.feature.learn.ui;

import androidx.lifecycle.SavedStateHandle;

import com.zallator.core.data.flashcard.FlashcardRepository;
import com.zallator.feature.learn.data.CourseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizResultViewModel_Factory implements Factory<QuizResultViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<FlashcardRepository> flashcardRepositoryProvider;

  public QuizResultViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<FlashcardRepository> flashcardRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.flashcardRepositoryProvider = flashcardRepositoryProvider;
  }

  @Override
  public QuizResultViewModel get() {
    // The arguments are taken in constructor order: handle, course repository, then flashcard
    // repository. Reordering them here would fail to compile only where types differ.
    return newInstance(savedStateHandleProvider.get(), courseRepositoryProvider.get(), flashcardRepositoryProvider.get());
  }

  public static QuizResultViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<FlashcardRepository> flashcardRepositoryProvider) {
    return new QuizResultViewModel_Factory(savedStateHandleProvider, courseRepositoryProvider, flashcardRepositoryProvider);
  }

  public static QuizResultViewModel newInstance(SavedStateHandle savedStateHandle,
      CourseRepository courseRepository, FlashcardRepository flashcardRepository) {
    // Lets callers that already hold the dependencies build the view model without going through
    // providers.
    return new QuizResultViewModel(savedStateHandle, courseRepository, flashcardRepository);
  }
}
