/*
 * Supplies SearchHistoryStore objects to Dagger: get() resolves a Context from the stored provider
 * and passes it to newInstance, which calls the constructor; create only wraps the provider.
 */
package com.zallator.feature.search.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchHistoryStore_Factory implements Factory<SearchHistoryStore> {
  private final Provider<Context> contextProvider;

  public SearchHistoryStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchHistoryStore get() {
    // The Context is fetched anew on each get(), never at construction.
    return newInstance(contextProvider.get());
  }

  public static SearchHistoryStore_Factory create(Provider<Context> contextProvider) {
    return new SearchHistoryStore_Factory(contextProvider);
  }

  public static SearchHistoryStore newInstance(Context context) {
    return new SearchHistoryStore(context);
  }
}
