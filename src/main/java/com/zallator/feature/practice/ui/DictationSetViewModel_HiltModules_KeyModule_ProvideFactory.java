/*
 * Dagger factory for KeyModule's boolean entry for DictationSetViewModel. It is stateless, so
 * create() returns one shared instance.
 */
package com.zallator.feature.practice.ui;

import dagger.internal.Factory;

public final class DictationSetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DictationSetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DictationSetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class initialization builds INSTANCE lazily and thread-safely on the first create().
   */
  private static final class InstanceHolder {
    private static final DictationSetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DictationSetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
