/*
 * Assembles the OkHttpClient from four dependencies, an AuthInterceptor, a TraceInterceptor, a
 * DebugLoggingInterceptor and an ApiEnvironmentProvider. It collects them from their providers and
 * passes them to NetworkModule's companion provideOkHttpClient. The factory keeps only the four
 * providers and resolves each one anew on every get, so it caches no client itself. The companion
 * method's result is null-checked before it is returned.
 */
package com.zallator.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_Companion_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<AuthInterceptor> authInterceptorProvider;

  private final Provider<TraceInterceptor> traceInterceptorProvider;

  private final Provider<DebugLoggingInterceptor> debugLoggingInterceptorProvider;

  private final Provider<ApiEnvironmentProvider> apiEnvironmentProvider;

  public NetworkModule_Companion_ProvideOkHttpClientFactory(
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<TraceInterceptor> traceInterceptorProvider,
      Provider<DebugLoggingInterceptor> debugLoggingInterceptorProvider,
      Provider<ApiEnvironmentProvider> apiEnvironmentProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.traceInterceptorProvider = traceInterceptorProvider;
    this.debugLoggingInterceptorProvider = debugLoggingInterceptorProvider;
    this.apiEnvironmentProvider = apiEnvironmentProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are read left to right, in the order auth, trace, debug logging, then environment.
    // This matches the parameter order of provideOkHttpClient.
    return provideOkHttpClient(authInterceptorProvider.get(), traceInterceptorProvider.get(), debugLoggingInterceptorProvider.get(), apiEnvironmentProvider.get());
  }

  public static NetworkModule_Companion_ProvideOkHttpClientFactory create(
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<TraceInterceptor> traceInterceptorProvider,
      Provider<DebugLoggingInterceptor> debugLoggingInterceptorProvider,
      Provider<ApiEnvironmentProvider> apiEnvironmentProvider) {
    return new NetworkModule_Companion_ProvideOkHttpClientFactory(authInterceptorProvider, traceInterceptorProvider, debugLoggingInterceptorProvider, apiEnvironmentProvider);
  }

  public static OkHttpClient provideOkHttpClient(AuthInterceptor authInterceptor,
      TraceInterceptor traceInterceptor, DebugLoggingInterceptor debugLoggingInterceptor,
      ApiEnvironmentProvider apiEnvironmentProvider) {
    // This static path lets a caller build the client from instances it already holds. A null
    // return from the companion throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideOkHttpClient(authInterceptor, traceInterceptor, debugLoggingInterceptor, apiEnvironmentProvider));
  }
}
