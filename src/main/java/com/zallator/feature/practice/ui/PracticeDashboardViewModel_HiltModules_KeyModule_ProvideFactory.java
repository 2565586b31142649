/*
 * Dagger factory for PracticeDashboardViewModel's KeyModule entry. get and provide return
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
public final class PracticeDashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PracticeDashboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PracticeDashboardViewModel_HiltModules.KeyModule.provide();
  }

  // Built on the first call to create; JVM class initialization runs this once, even with
  // concurrent callers.
  private static final class InstanceHolder {
    private static final PracticeDashboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PracticeDashboardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
