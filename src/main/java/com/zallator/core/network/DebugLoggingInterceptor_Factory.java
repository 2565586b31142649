/*
 * Stateless factory for DebugLoggingInterceptor. create hands out a single shared factory
 * instance, while get builds a new interceptor on each call.
 */
package com.zallator.core.network;

import dagger.internal.Factory;

public final class DebugLoggingInterceptor_Factory implements Factory<DebugLoggingInterceptor> {
  @Override
  public DebugLoggingInterceptor get() {
    return newInstance();
  }

  public static DebugLoggingInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DebugLoggingInterceptor newInstance() {
    return new DebugLoggingInterceptor();
  }

  /**
   * The holder class is initialized on first access to INSTANCE, so the shared factory is created
   * lazily and only once, and JVM class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final DebugLoggingInterceptor_Factory INSTANCE = new DebugLoggingInterceptor_Factory();
  }
}
