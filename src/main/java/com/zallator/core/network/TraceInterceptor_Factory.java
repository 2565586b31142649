/*
 * Creates TraceInterceptor instances with no dependencies. The factory itself is a lazily created
 * single instance returned by create, and each get makes a new interceptor.
 */
package com.zallator.core.network;

import dagger.internal.Factory;

public final class TraceInterceptor_Factory implements Factory<TraceInterceptor> {
  @Override
  public TraceInterceptor get() {
    return newInstance();
  }

  public static TraceInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TraceInterceptor newInstance() {
    return new TraceInterceptor();
  }

  private static final class InstanceHolder {
    private static final TraceInterceptor_Factory INSTANCE = new TraceInterceptor_Factory();
  }
}
