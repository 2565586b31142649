/*
 * String key naming QuickReviewViewModel for the KeyModule map entry, plus a field typed as that
 * class.
 */
package com.zallator.feature.practice.ui;

public final class QuickReviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static QuickReviewViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zallator.feature.practice.ui.QuickReviewViewModel";
}
