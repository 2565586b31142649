/*
 * Creates TtsSpeaker instances for Dagger: get() resolves the stored Context provider on each call
 * and passes the Context to newInstance, which calls the constructor, so every call returns a new
 * speaker.
 */
package com.zallator.core.ui.audio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TtsSpeaker_Factory implements Factory<TtsSpeaker> {
  private final Provider<Context> contextProvider;

  public TtsSpeaker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TtsSpeaker get() {
    return newInstance(contextProvider.get());
  }

  public static TtsSpeaker_Factory create(Provider<Context> contextProvider) {
    return new TtsSpeaker_Factory(contextProvider);
  }

  public static TtsSpeaker newInstance(Context context) {
    return new TtsSpeaker(context);
  }
}
