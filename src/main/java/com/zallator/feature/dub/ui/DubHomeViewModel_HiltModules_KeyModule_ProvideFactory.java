/*
 * Wraps KeyModule.provide() as a Factory<Boolean>: get() boxes its constant true, and create()
 * returns one shared instance from a nested holder class that the JVM initializes on first use, so
 * no synchronization is needed.
 */
package com.zallator.feature.dub.ui;

import dagger.internal.Factory;

public final class DubHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DubHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DubHomeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DubHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DubHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
