/*
 * Builds QuickReviewViewModel instances for Dagger from a flashcard repository provider and a
 * today-review store provider. Each get call resolves both providers and passes the results
 * through newInstance, so every call yields a new view model.
 */
package com.zallator.feature.practice.ui;

import com.zallator.core.data.flashcard.FlashcardRepository;
import com.zallator.core.data.practice.TodayReviewStore;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QuickReviewViewModel_Factory implements Factory<QuickReviewViewModel> {
  private final Provider<FlashcardRepository> repositoryProvider;

  private final Provider<TodayReviewStore> todayReviewStoreProvider;

  public QuickReviewViewModel_Factory(Provider<FlashcardRepository> repositoryProvider,
      Provider<TodayReviewStore> todayReviewStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.todayReviewStoreProvider = todayReviewStoreProvider;
  }

  @Override
  public QuickReviewViewModel get() {
    // Providers are asked again on each call; whether the repository and store objects are shared
    // depends on their bindings.
    return newInstance(repositoryProvider.get(), todayReviewStoreProvider.get());
  }

  public static QuickReviewViewModel_Factory create(
      Provider<FlashcardRepository> repositoryProvider,
      Provider<TodayReviewStore> todayReviewStoreProvider) {
    return new QuickReviewViewModel_Factory(repositoryProvider, todayReviewStoreProvider);
  }

  // Static entry point that takes already-resolved dependencies; argument order matches the view
  // model constructor.
  public static QuickReviewViewModel newInstance(FlashcardRepository repository,
      TodayReviewStore todayReviewStore) {
    return new QuickReviewViewModel(repository, todayReviewStore);
  }
}
