/*
 * Dagger factory for KeyModule's boolean entry for ChoosePracticeSetViewModel. It holds no state,
 * so create() hands out one shared instance.
 */
package com.zallator.feature.practice.ui;

import dagger.internal.Factory;

public final class ChoosePracticeSetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChoosePracticeSetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChoosePracticeSetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE the first time create() touches this holder, and class initialization
   * makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ChoosePracticeSetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChoosePracticeSetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
