/*
 * Supplies a second OkHttpClient from NetworkModule's companion provideUploadOkHttpClient, which
 * takes no injected arguments, unlike the interceptor-based client factory.
 */
package com.zallator.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_Companion_ProvideUploadOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideUploadOkHttpClient();
  }

  public static NetworkModule_Companion_ProvideUploadOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call invokes the companion method again and null-checks its result, while create always
   * returns the same lazily built factory.
   */
  public static OkHttpClient provideUploadOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideUploadOkHttpClient());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_Companion_ProvideUploadOkHttpClientFactory INSTANCE = new NetworkModule_Companion_ProvideUploadOkHttpClientFactory();
  }
}
