/*
 * Holds the fully qualified class name used as BindsModule's lazy map key for
 * MyWorkDetailViewModel.
 */
package com.zallator.feature.dub.ui;

public final class MyWorkDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.zallator.feature.dub.ui.MyWorkDetailViewModel";

  static MyWorkDetailViewModel keepFieldType;
}
