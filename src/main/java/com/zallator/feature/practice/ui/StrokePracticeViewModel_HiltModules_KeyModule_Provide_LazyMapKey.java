/*
 * String key naming StrokePracticeViewModel for the KeyModule map entry, plus a field typed as
 * that class.
 */
package com.zallator.feature.practice.ui;

public final class StrokePracticeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static StrokePracticeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zallator.feature.practice.ui.StrokePracticeViewModel";
}
