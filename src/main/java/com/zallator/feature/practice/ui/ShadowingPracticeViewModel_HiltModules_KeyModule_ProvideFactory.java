/*
 * Dagger factory for ShadowingPracticeViewModel's KeyModule entry. get and provide return
 * KeyModule.provide, which is always true, and create returns one shared, lazily built instance.
 */
package com.zallator.feature.practice.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShadowingPracticeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShadowingPracticeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShadowingPracticeViewModel_HiltModules.KeyModule.provide();
  }

  // Created on the first call to create; JVM class initialization runs this once, even with
  // concurrent callers.
  private static final class InstanceHolder {
    private static final ShadowingPracticeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShadowingPracticeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
