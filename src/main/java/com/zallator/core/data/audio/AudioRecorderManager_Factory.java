/*
 * Builds an AudioRecorderManager from an Android Context. get asks the provider for the Context at
 * call time, and newInstance constructs a new manager on each call.
 */
package com.zallator.core.data.audio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioRecorderManager_Factory implements Factory<AudioRecorderManager> {
  private final Provider<Context> contextProvider;

  public AudioRecorderManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioRecorderManager get() {
    return newInstance(contextProvider.get());
  }

  public static AudioRecorderManager_Factory create(Provider<Context> contextProvider) {
    return new AudioRecorderManager_Factory(contextProvider);
  }

  /**
   * Can also be called directly with a Context already in hand. It performs no null check on the
   * argument.
   */
  public static AudioRecorderManager newInstance(Context context) {
    return new AudioRecorderManager(context);
  }
}
