/*
 * Holds the fully qualified class name used as KeyModule's lazy map key for
 * MaterialDetailViewModel.
 */
package com.zallator.feature.dub.ui;

public final class MaterialDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.zallator.feature.dub.ui.MaterialDetailViewModel";

  static MaterialDetailViewModel keepFieldType;
}
