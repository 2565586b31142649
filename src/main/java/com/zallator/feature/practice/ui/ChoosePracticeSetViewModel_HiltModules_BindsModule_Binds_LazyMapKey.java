/*
 * Names ChoosePracticeSetViewModel by its qualified class name, as a string key for the
 * BindsModule map entry.
 */
package com.zallator.feature.practice.ui;

public final class ChoosePracticeSetViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ChoosePracticeSetViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zallator.feature.practice.ui.ChoosePracticeSetViewModel";
}
