/*
 * Holds SearchViewModel's fully qualified name as KeyModule's lazy map-key string.
 */
package com.zallator.feature.search.ui;

public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SearchViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zallator.feature.search.ui.SearchViewModel";
}
