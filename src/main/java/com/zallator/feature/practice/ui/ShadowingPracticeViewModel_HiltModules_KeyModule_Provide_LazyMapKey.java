/*
 * String key naming ShadowingPracticeViewModel for the KeyModule map entry, plus a field typed as
 * that class.
 */
package com.zallator.feature.practice.ui;

public final class ShadowingPracticeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ShadowingPracticeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zallator.feature.practice.ui.ShadowingPracticeViewModel";
}
