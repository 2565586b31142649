/*
 * String key naming QuickReviewViewModel for the BindsModule map entry, plus a field typed as that
 * class.
 */
package com.zallator.feature.practice.ui;

public final class QuickReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static QuickReviewViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zallator.feature.practice.ui.QuickReviewViewModel";
}
