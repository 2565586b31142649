/*
 * Holds the fully qualified class name used as KeyModule's lazy map key for DubPracticeViewModel.
 */
package com.zallator.feature.dub.ui;

public final class DubPracticeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.zallator.feature.dub.ui.DubPracticeViewModel";

  static DubPracticeViewModel keepFieldType;
}
