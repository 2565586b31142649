/*
 * Supplies an ApiEnvironmentProvider built from an Android Context, which get obtains from the
 * held provider each time it is called.
 */
package com.zallator.core.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiEnvironmentProvider_Factory implements Factory<ApiEnvironmentProvider> {
  private final Provider<Context> contextProvider;

  public ApiEnvironmentProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiEnvironmentProvider get() {
    return newInstance(contextProvider.get());
  }

  public static ApiEnvironmentProvider_Factory create(Provider<Context> contextProvider) {
    return new ApiEnvironmentProvider_Factory(contextProvider);
  }

  /**
   * No caching or null check happens here; every call constructs a new ApiEnvironmentProvider from
   * the given Context.
   */
  public static ApiEnvironmentProvider newInstance(Context context) {
    return new ApiEnvironmentProvider(context);
  }
}
