/*
 * Holds FlashcardWordListViewModel's qualified class name as the string key for BindsModule's map
 * entry.
 */
package com.zallator.feature.practice.ui;

public final class FlashcardWordListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FlashcardWordListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zallator.feature.practice.ui.FlashcardWordListViewModel";
}
