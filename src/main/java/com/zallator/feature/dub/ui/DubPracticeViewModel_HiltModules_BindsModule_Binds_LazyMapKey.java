/*
 * Holds the fully qualified class name used as BindsModule's lazy map key for
 * DubPracticeViewModel.
 */
package com.zallator.feature.dub.ui;

public final class DubPracticeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zallator.feature.dub.ui.DubPracticeViewModel";

  static DubPracticeViewModel keepFieldType;
}
