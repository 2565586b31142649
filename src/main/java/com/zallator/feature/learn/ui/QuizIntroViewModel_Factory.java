/*
 * Builds QuizIntroViewModel instances for Dagger from two stored providers, asking each for a
 * value on every get call. get pulls a SavedStateHandle and a CourseRepository and hands them to
 * newInstance, which calls the constructor. create only wraps the given providers in a new
 * factory.
 */
package com.zallator.feature.learn.ui;

import androidx.lifecycle.SavedStateHandle;

import com.zallator.feature.learn.data.CourseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizIntroViewModel_Factory implements Factory<QuizIntroViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CourseRepository> repositoryProvider;

  public QuizIntroViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CourseRepository> repositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QuizIntroViewModel get() {
    // The providers are queried in constructor-argument order, handle first and repository second.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get());
  }

  public static QuizIntroViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CourseRepository> repositoryProvider) {
    return new QuizIntroViewModel_Factory(savedStateHandleProvider, repositoryProvider);
  }

  public static QuizIntroViewModel newInstance(SavedStateHandle savedStateHandle,
      CourseRepository repository) {
    return new QuizIntroViewModel(savedStateHandle, repository);
  }
}
