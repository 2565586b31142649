/*
 * Holds DictationPracticeViewModel's qualified class name as the string key for KeyModule's map
 * entry.
 */
package com.zallator.feature.practice.ui;

public final class DictationPracticeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DictationPracticeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zallator.feature.practice.ui.DictationPracticeViewModel";
}
