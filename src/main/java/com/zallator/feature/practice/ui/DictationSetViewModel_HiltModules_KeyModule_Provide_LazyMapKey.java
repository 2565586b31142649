/*
 * Holds DictationSetViewModel's qualified class name as the key string for KeyModule's entry.
 */
package com.zallator.feature.practice.ui;

public final class DictationSetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DictationSetViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zallator.feature.practice.ui.DictationSetViewModel";
}
