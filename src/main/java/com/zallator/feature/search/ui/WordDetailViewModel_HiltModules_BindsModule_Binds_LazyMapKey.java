/*
 * Holds WordDetailViewModel's fully qualified name as BindsModule's lazy map-key string.
 */
package com.zallator.feature.search.ui;

public final class WordDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WordDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.zallator.feature.search.ui.WordDetailViewModel";
}
