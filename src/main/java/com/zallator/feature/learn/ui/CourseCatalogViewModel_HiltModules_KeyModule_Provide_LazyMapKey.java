/*
 * Holds the view model's class name as the lazy map key string used by KeyModule.provide, next to
 * a field typed to that view model.
 */
package com.zallator.feature.learn.ui;

public final class CourseCatalogViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CourseCatalogViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zallator.feature.learn.ui.CourseCatalogViewModel";
}
