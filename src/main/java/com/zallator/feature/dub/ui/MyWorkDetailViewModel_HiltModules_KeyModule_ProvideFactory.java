/*
 * Exposes the Boolean from MyWorkDetailViewModel_HiltModules.KeyModule.provide() as a Dagger
 * Factory. Both get() and the static provide() delegate to it, and create() hands out one shared
 * instance.
 */
package com.zallator.feature.dub.ui;

import dagger.internal.Factory;

public final class MyWorkDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyWorkDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyWorkDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder class loads only when create() first reads INSTANCE, so the instance is built
   * once, on first use.
   */
  private static final class InstanceHolder {
    private static final MyWorkDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyWorkDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
