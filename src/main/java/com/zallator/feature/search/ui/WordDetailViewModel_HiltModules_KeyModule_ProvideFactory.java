/*
 * Supplies KeyModule's Boolean entry through one shared factory instance: create returns the
 * holder's singleton, which is built on first access, and get() delegates to KeyModule.provide, so
 * it always yields true.
 */
package com.zallator.feature.search.ui;

import dagger.internal.Factory;

public final class WordDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WordDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WordDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final WordDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WordDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
