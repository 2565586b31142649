/*
 * Creates ChoosePracticeSetViewModel objects for Dagger from a single FlashcardRepository
 * provider. get() resolves the repository and passes it to newInstance, the plain constructor
 * call.
 */
package com.zallator.feature.practice.ui;

import com.zallator.core.data.flashcard.FlashcardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChoosePracticeSetViewModel_Factory implements Factory<ChoosePracticeSetViewModel> {
  private final Provider<FlashcardRepository> repositoryProvider;

  public ChoosePracticeSetViewModel_Factory(Provider<FlashcardRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChoosePracticeSetViewModel get() {
    // The provider is resolved on every call, so each get() builds a fresh view model.
    return newInstance(repositoryProvider.get());
  }

  public static ChoosePracticeSetViewModel_Factory create(
      Provider<FlashcardRepository> repositoryProvider) {
    return new ChoosePracticeSetViewModel_Factory(repositoryProvider);
  }

  public static ChoosePracticeSetViewModel newInstance(FlashcardRepository repository) {
    return new ChoosePracticeSetViewModel(repository);
  }
}
