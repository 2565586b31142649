/*
 * Builds an UploadRepository from an UploadApi and an OkHttpClient, each pulled from its own
 * provider when get runs.
 */
package com.zallator.core.data.upload;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class UploadRepository_Factory implements Factory<UploadRepository> {
  private final Provider<UploadApi> apiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public UploadRepository_Factory(Provider<UploadApi> apiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.apiProvider = apiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public UploadRepository get() {
    // The API provider is queried before the client provider, and both results go straight to the
    // constructor in that argument order.
    return newInstance(apiProvider.get(), okHttpClientProvider.get());
  }

  public static UploadRepository_Factory create(Provider<UploadApi> apiProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new UploadRepository_Factory(apiProvider, okHttpClientProvider);
  }

  /**
   * Argument order must match the UploadRepository constructor, with api first and okHttpClient
   * second; a fresh repository is built on every call.
   */
  public static UploadRepository newInstance(UploadApi api, OkHttpClient okHttpClient) {
    return new UploadRepository(api, okHttpClient);
  }
}
