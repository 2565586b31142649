/*
 * Wraps KeyModule.provide as a Dagger factory of Boolean. get boxes the true that provide returns,
 * and create always returns one shared factory instance.
 */
package com.zallator.feature.learn.ui;

import dagger.internal.Factory;

public final class LessonLearningViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LessonLearningViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LessonLearningViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class builds the single instance only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final LessonLearningViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LessonLearningViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
