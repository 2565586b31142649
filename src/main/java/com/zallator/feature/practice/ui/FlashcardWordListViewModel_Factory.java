/*
 * Creates FlashcardWordListViewModel objects for Dagger from one FlashcardRepository provider.
 * get() resolves the repository and passes it to newInstance, which calls the constructor
 * directly.
 */
package com.zallator.feature.practice.ui;

import com.zallator.core.data.flashcard.FlashcardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlashcardWordListViewModel_Factory implements Factory<FlashcardWordListViewModel> {
  private final Provider<FlashcardRepository> repositoryProvider;

  public FlashcardWordListViewModel_Factory(Provider<FlashcardRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FlashcardWordListViewModel get() {
    // The provider is asked again on every call, so each get() returns a separate view model.
    return newInstance(repositoryProvider.get());
  }

  public static FlashcardWordListViewModel_Factory create(
      Provider<FlashcardRepository> repositoryProvider) {
    return new FlashcardWordListViewModel_Factory(repositoryProvider);
  }

  public static FlashcardWordListViewModel newInstance(FlashcardRepository repository) {
    return new FlashcardWordListViewModel(repository);
  }
}
