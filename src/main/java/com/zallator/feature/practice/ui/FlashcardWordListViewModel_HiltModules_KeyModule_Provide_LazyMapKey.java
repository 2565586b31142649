/*
 * Fully qualified name of FlashcardWordListViewModel, used as a string map key, alongside a field
 * typed as that class.
 */
package com.zallator.feature.practice.ui;

public final class FlashcardWordListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FlashcardWordListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zallator.feature.practice.ui.FlashcardWordListViewModel";
}
