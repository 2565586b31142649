/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean, so get returns true, boxed.
 */
package com.zallator.feature.learn.ui;

import dagger.internal.Factory;

public final class QuizResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuizResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, built when InstanceHolder is first loaded, because the factory
    // keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuizResultViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final QuizResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuizResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
