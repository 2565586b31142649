/*
 * String key naming ShadowingPracticeViewModel for the BindsModule map entry, plus a field typed
 * as that class.
 */
package com.zallator.feature.practice.ui;

public final class ShadowingPracticeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ShadowingPracticeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zallator.feature.practice.ui.ShadowingPracticeViewModel";
}
