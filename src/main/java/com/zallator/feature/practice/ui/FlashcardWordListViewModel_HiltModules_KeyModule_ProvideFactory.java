/*
 * Supplies the boolean map value for the FlashcardWordListViewModel key module as a Dagger
 * Factory. get and provide both delegate to KeyModule.provide, and create hands out one shared
 * instance.
 */
package com.zallator.feature.practice.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FlashcardWordListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FlashcardWordListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FlashcardWordListViewModel_HiltModules.KeyModule.provide();
  }

  // Lazy holder: INSTANCE is built the first time create touches this class, and JVM class
  // initialization makes that happen once even with concurrent callers.
  private static final class InstanceHolder {
    private static final FlashcardWordListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlashcardWordListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
