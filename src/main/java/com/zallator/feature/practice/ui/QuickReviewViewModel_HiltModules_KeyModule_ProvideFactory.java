/*
 * Dagger factory for QuickReviewViewModel's KeyModule entry. get and provide return
 * KeyModule.provide, always true, and create returns one shared instance.
 */
package com.zallator.feature.practice.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QuickReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuickReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuickReviewViewModel_HiltModules.KeyModule.provide();
  }

  // Lazy holder: the instance is created on first use of create, once, under JVM class
  // initialization.
  private static final class InstanceHolder {
    private static final QuickReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuickReviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
