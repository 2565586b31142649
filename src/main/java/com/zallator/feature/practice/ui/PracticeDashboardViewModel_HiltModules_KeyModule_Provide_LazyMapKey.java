/*
 * String key naming PracticeDashboardViewModel for the KeyModule map entry; the name must match
 * that class exactly.
 */
package com.zallator.feature.practice.ui;

public final class PracticeDashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PracticeDashboardViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zallator.feature.practice.ui.PracticeDashboardViewModel";
}
