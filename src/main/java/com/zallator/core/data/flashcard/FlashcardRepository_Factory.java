/*
 * Builds a FlashcardRepository around a FlashcardApi. get resolves the API from its provider and
 * delegates to newInstance, which calls the constructor directly.
 */
package com.zallator.core.data.flashcard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlashcardRepository_Factory implements Factory<FlashcardRepository> {
  private final Provider<FlashcardApi> apiProvider;

  public FlashcardRepository_Factory(Provider<FlashcardApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FlashcardRepository get() {
    // Each get yields a distinct repository, since newInstance always constructs a new one.
    return newInstance(apiProvider.get());
  }

  public static FlashcardRepository_Factory create(Provider<FlashcardApi> apiProvider) {
    return new FlashcardRepository_Factory(apiProvider);
  }

  public static FlashcardRepository newInstance(FlashcardApi api) {
    return new FlashcardRepository(api);
  }
}
