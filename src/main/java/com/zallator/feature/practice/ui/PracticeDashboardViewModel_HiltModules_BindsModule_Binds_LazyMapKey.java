/*
 * String key naming PracticeDashboardViewModel for the BindsModule map entry, plus a field typed
 * as that class.
 */
package com.zallator.feature.practice.ui;

public final class PracticeDashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PracticeDashboardViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zallator.feature.practice.ui.PracticeDashboardViewModel";
}
