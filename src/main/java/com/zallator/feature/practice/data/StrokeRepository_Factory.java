/*
 * Builds StrokeRepository objects for Dagger. get() takes a StrokeApi and a Context from the two
 * stored providers and passes them to newInstance, which calls the constructor directly.
 */
package com.zallator.feature.practice.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrokeRepository_Factory implements Factory<StrokeRepository> {
  private final Provider<StrokeApi> apiProvider;

  private final Provider<Context> contextProvider;

  public StrokeRepository_Factory(Provider<StrokeApi> apiProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StrokeRepository get() {
    // Both providers are asked again on every call, api first, so each get() returns a new
    // repository.
    return newInstance(apiProvider.get(), contextProvider.get());
  }

  public static StrokeRepository_Factory create(Provider<StrokeApi> apiProvider,
      Provider<Context> contextProvider) {
    return new StrokeRepository_Factory(apiProvider, contextProvider);
  }

  public static StrokeRepository newInstance(StrokeApi api, Context context) {
    return new StrokeRepository(api, context);
  }
}
