/*
 * Wraps KeyModule.provide as a Dagger factory of Boolean. get boxes the true that provide returns,
 * and create returns one shared factory instance.
 */
package com.zallator.feature.learn.ui;

import dagger.internal.Factory;

public final class QuizAnswerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuizAnswerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuizAnswerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class builds the single instance only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final QuizAnswerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuizAnswerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
