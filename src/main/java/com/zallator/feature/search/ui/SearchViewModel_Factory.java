/*
 * Supplies SearchViewModel objects to Dagger. get() resolves a SearchRepository and a
 * SearchHistoryStore from the two stored providers and passes them, in that order, to newInstance,
 * which calls the constructor. create only wraps the providers, so no dependency is resolved until
 * get() runs.
 */
package com.zallator.feature.search.ui;

import com.zallator.feature.search.data.SearchHistoryStore;
import com.zallator.feature.search.data.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<SearchRepository> repositoryProvider;

  private final Provider<SearchHistoryStore> historyStoreProvider;

  public SearchViewModel_Factory(Provider<SearchRepository> repositoryProvider,
      Provider<SearchHistoryStore> historyStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.historyStoreProvider = historyStoreProvider;
  }

  @Override
  public SearchViewModel get() {
    // Each call resolves both providers again, and the argument order must follow the
    // SearchViewModel constructor.
    return newInstance(repositoryProvider.get(), historyStoreProvider.get());
  }

  public static SearchViewModel_Factory create(Provider<SearchRepository> repositoryProvider,
      Provider<SearchHistoryStore> historyStoreProvider) {
    return new SearchViewModel_Factory(repositoryProvider, historyStoreProvider);
  }

  public static SearchViewModel newInstance(SearchRepository repository,
      SearchHistoryStore historyStore) {
    return new SearchViewModel(repository, historyStore);
  }
}
