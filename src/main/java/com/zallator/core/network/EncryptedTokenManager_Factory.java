/*
 * Produces an EncryptedTokenManager from an Android Context, resolving the Context through its
 * provider on every get.
 */
package com.zallator.core.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EncryptedTokenManager_Factory implements Factory<EncryptedTokenManager> {
  private final Provider<Context> contextProvider;

  public EncryptedTokenManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EncryptedTokenManager get() {
    return newInstance(contextProvider.get());
  }

  public static EncryptedTokenManager_Factory create(Provider<Context> contextProvider) {
    return new EncryptedTokenManager_Factory(contextProvider);
  }

  /**
   * Constructs a new manager on each call; whether one token manager is shared depends on how the
   * caller scopes this factory's results.
   */
  public static EncryptedTokenManager newInstance(Context context) {
    return new EncryptedTokenManager(context);
  }
}
