/*
 * Holds the fully qualified class name used as BindsModule's lazy map key for DubHomeViewModel.
 */
package com.zallator.feature.dub.ui;

public final class DubHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zallator.feature.dub.ui.DubHomeViewModel";

  static DubHomeViewModel keepFieldType;
}
