/*
 * Exposes MyWorksViewModel_HiltModules.KeyModule.provide(), which returns true, as a Dagger
 * Factory of Boolean. create() always returns one shared instance, built on first use.
 */
package com.zallator.feature.dub.ui;

import dagger.internal.Factory;

public final class MyWorksViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyWorksViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyWorksViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * JVM class initialization builds INSTANCE once, on first access.
   */
  private static final class InstanceHolder {
    private static final MyWorksViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyWorksViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
