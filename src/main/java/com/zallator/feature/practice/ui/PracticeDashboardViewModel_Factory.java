/*
 * Builds PracticeDashboardViewModel instances for Dagger from three providers: a flashcard
 * repository, a today-review store and a token manager. The constructor or create stores the
 * providers. Each get call resolves all three and passes them through newInstance to the view
 * model constructor, so every call yields a new view model.
 */
package com.zallator.feature.practice.ui;

import com.zallator.core.data.flashcard.FlashcardRepository;
import com.zallator.core.data.practice.TodayReviewStore;
import com.zallator.core.network.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PracticeDashboardViewModel_Factory implements Factory<PracticeDashboardViewModel> {
  // Held as a Provider rather than a resolved object, so the dependency is looked up only when get
  // runs.
  private final Provider<FlashcardRepository> flashcardRepositoryProvider;

  private final Provider<TodayReviewStore> todayReviewStoreProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public PracticeDashboardViewModel_Factory(
      Provider<FlashcardRepository> flashcardRepositoryProvider,
      Provider<TodayReviewStore> todayReviewStoreProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.flashcardRepositoryProvider = flashcardRepositoryProvider;
    this.todayReviewStoreProvider = todayReviewStoreProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public PracticeDashboardViewModel get() {
    // The providers are queried on every call and not cached here. Whether the same dependency
    // objects come back depends on how each provider is bound.
    return newInstance(flashcardRepositoryProvider.get(), todayReviewStoreProvider.get(), tokenManagerProvider.get());
  }

  public static PracticeDashboardViewModel_Factory create(
      Provider<FlashcardRepository> flashcardRepositoryProvider,
      Provider<TodayReviewStore> todayReviewStoreProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new PracticeDashboardViewModel_Factory(flashcardRepositoryProvider, todayReviewStoreProvider, tokenManagerProvider);
  }

  // Static, so code that already holds the three dependencies can build the view model without
  // providers. Arguments reach the constructor in this same order.
  public static PracticeDashboardViewModel newInstance(FlashcardRepository flashcardRepository,
      TodayReviewStore todayReviewStore, TokenManager tokenManager) {
    return new PracticeDashboardViewModel(flashcardRepository, todayReviewStore, tokenManager);
  }
}
