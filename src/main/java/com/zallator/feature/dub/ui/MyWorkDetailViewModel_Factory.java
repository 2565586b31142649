/*
 * Creates MyWorkDetailViewModel instances for Dagger from three providers: SavedStateHandle, dub
 * repository and flashcard repository. get() resolves each provider once per call and passes the
 * values to newInstance, so every call builds a new view model; create() and the constructor only
 * store providers.
 */
package com.zallator.feature.dub.ui;

import androidx.lifecycle.SavedStateHandle;

import com.zallator.core.data.flashcard.FlashcardRepository;
import com.zallator.feature.dub.data.DubRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyWorkDetailViewModel_Factory implements Factory<MyWorkDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DubRepository> repositoryProvider;

  private final Provider<FlashcardRepository> flashcardRepositoryProvider;

  public MyWorkDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DubRepository> repositoryProvider,
      Provider<FlashcardRepository> flashcardRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.flashcardRepositoryProvider = flashcardRepositoryProvider;
  }

  @Override
  public MyWorkDetailViewModel get() {
    // Resolution order follows the constructor's parameter order; a provider that throws here
    // stops the view model from being built.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), flashcardRepositoryProvider.get());
  }

  public static MyWorkDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DubRepository> repositoryProvider,
      Provider<FlashcardRepository> flashcardRepositoryProvider) {
    return new MyWorkDetailViewModel_Factory(savedStateHandleProvider, repositoryProvider, flashcardRepositoryProvider);
  }

  /**
   * Usable without providers when the three dependencies are already at hand; it calls the
   * constructor directly.
   */
  public static MyWorkDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      DubRepository repository, FlashcardRepository flashcardRepository) {
    return new MyWorkDetailViewModel(savedStateHandle, repository, flashcardRepository);
  }
}
