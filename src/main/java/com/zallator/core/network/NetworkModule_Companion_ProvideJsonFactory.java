/*
 * Hands out the kotlinx.serialization Json instance from NetworkModule's companion. create returns
 * one shared, lazily created factory.
 */
package com.zallator.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class NetworkModule_Companion_ProvideJsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return provideJson();
  }

  public static NetworkModule_Companion_ProvideJsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Json provideJson(
      ) {
    // A null from the companion's provideJson raises a NullPointerException here instead of
    // reaching injection sites.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideJson());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_Companion_ProvideJsonFactory INSTANCE = new NetworkModule_Companion_ProvideJsonFactory();
  }
}
