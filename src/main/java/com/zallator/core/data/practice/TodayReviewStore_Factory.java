/*
 * Produces a TodayReviewStore from an Android Context, looking the Context up through its provider
 * whenever get runs.
 */
package com.zallator.core.data.practice;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodayReviewStore_Factory implements Factory<TodayReviewStore> {
  private final Provider<Context> contextProvider;

  public TodayReviewStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TodayReviewStore get() {
    return newInstance(contextProvider.get());
  }

  public static TodayReviewStore_Factory create(Provider<Context> contextProvider) {
    return new TodayReviewStore_Factory(contextProvider);
  }

  /**
   * Constructs a new store on each call with no caching, so any sharing of one store across
   * callers must come from outside this factory.
   */
  public static TodayReviewStore newInstance(Context context) {
    return new TodayReviewStore(context);
  }
}
