/*
 * Exposes PhrasePreviewViewModel_HiltModules.KeyModule.provide(), which returns true, as a Dagger
 * Factory of Boolean. get() delegates to it, and create() always returns one shared instance.
 */
package com.zallator.feature.dub.ui;

import dagger.internal.Factory;

public final class PhrasePreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhrasePreviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhrasePreviewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class initialization builds INSTANCE once, when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final PhrasePreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhrasePreviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
